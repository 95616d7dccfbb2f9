/*
 * Inflates the item_empty_water layout and keeps its root card in a typed holder, so callers can
 * reach the view without searching for it. Both inflate overloads end in bind, which casts the
 * root and also uses that same card as addMeal.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.velrodor.R;

public final class ItemEmptyWaterBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView addMeal;

  /**
   * bind passes the same object as both rootView and addMeal, so a listener set on addMeal acts on
   * the whole root card.
   */
  private ItemEmptyWaterBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView addMeal) {
    this.rootView = rootView;
    this.addMeal = addMeal;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyWaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the inflated root rather than parent. Parent
    // can still supply layout params, and the addView below attaches the root only when asked.
    View root = inflater.inflate(R.layout.item_empty_water, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyWaterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialCardView addMeal = (MaterialCardView) rootView;

    return new ItemEmptyWaterBinding((MaterialCardView) rootView, addMeal);
  }
}
