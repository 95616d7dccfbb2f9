/*
 * Binds the item_meal_prep_section layout, whose root is itself the only view: a MaterialTextView.
 * No children are looked up, so bind just checks for null and casts the root.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class ItemMealPrepSectionBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  private ItemMealPrepSectionBinding(@NonNull MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMealPrepSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMealPrepSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_meal_prep_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMealPrepSectionBinding bind(@NonNull View rootView) {
    // With no child ids to resolve, null is the only input rejected here; the exception message
    // names the parameter instead of a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException, since the layout's single view is
    // the text itself.
    return new ItemMealPrepSectionBinding((MaterialTextView) rootView);
  }
}
