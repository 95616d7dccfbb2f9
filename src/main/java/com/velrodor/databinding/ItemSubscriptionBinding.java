/*
 * Binds the item_subscription layout: a ConstraintLayout with discount, name-and-period and price
 * texts, plus a Guideline. bind resolves the four children in declaration order. It either returns
 * a holder with all of them or throws with the resource name of the first absent id. Both inflate
 * overloads create the layout and delegate to bind.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class ItemSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView discount;

  /**
   * A Guideline is a ConstraintLayout helper that is not drawn, but it is still a View, so bind
   * looks it up and requires it like the visible children.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MaterialTextView nameAndPeriod;

  @NonNull
  public final MaterialTextView price;

  private ItemSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView discount, @NonNull Guideline guideline,
      @NonNull MaterialTextView nameAndPeriod, @NonNull MaterialTextView price) {
    this.rootView = rootView;
    this.discount = discount;
    this.guideline = guideline;
    this.nameAndPeriod = nameAndPeriod;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for callers without a container; equivalent to passing a null parent
    // and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.discount;
      MaterialTextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Order matters only for which id is reported when several are absent: discount is checked
      // before guideline.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.nameAndPeriod;
      MaterialTextView nameAndPeriod = ViewBindings.findChildViewById(rootView, id);
      if (nameAndPeriod == null) {
        break missingId;
      }

      id = R.id.price;
      MaterialTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      return new ItemSubscriptionBinding((ConstraintLayout) rootView, discount, guideline,
          nameAndPeriod, price);
    }
    // Converts the failing numeric id to its package:type/entry name so the exception message is
    // readable, for example com.velrodor:id/price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
