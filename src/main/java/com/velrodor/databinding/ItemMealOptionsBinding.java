/*
 * Wraps an inflated item_meal_options layout, a ConstraintLayout root with six child views. Both
 * inflate overloads end in bind, which looks up every child by id in a fixed order and either
 * returns a fully filled binding or throws. Callers then use the public final fields and getRoot,
 * and no view is looked up again after bind.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrodor.R;
import com.velrodor.base.ui.view.mealoption.MealOption;

public final class ItemMealOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MealOption changeDateIcon;

  @NonNull
  public final MealOption createLeftoversIcon;

  @NonNull
  public final MealOption customizeIcon;

  @NonNull
  public final MealOption deleteIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final MealOption editIcon;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemMealOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MealOption changeDateIcon, @NonNull MealOption createLeftoversIcon,
      @NonNull MealOption customizeIcon, @NonNull MealOption deleteIcon, @NonNull View divider,
      @NonNull MealOption editIcon) {
    this.rootView = rootView;
    this.changeDateIcon = changeDateIcon;
    this.createLeftoversIcon = createLeftoversIcon;
    this.customizeIcon = customizeIcon;
    this.deleteIcon = deleteIcon;
    this.divider = divider;
    this.editIcon = editIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMealOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMealOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it without adding the view. Attaching is done separately below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_meal_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMealOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a break leaves this block, id still holds the
    // id that was not found. Only the first missing view in this order is reported, even if later
    // ones are also absent.
    missingId: {
      id = R.id.changeDateIcon;
      MealOption changeDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (changeDateIcon == null) {
        break missingId;
      }

      id = R.id.createLeftoversIcon;
      MealOption createLeftoversIcon = ViewBindings.findChildViewById(rootView, id);
      if (createLeftoversIcon == null) {
        break missingId;
      }

      id = R.id.customizeIcon;
      MealOption customizeIcon = ViewBindings.findChildViewById(rootView, id);
      if (customizeIcon == null) {
        break missingId;
      }

      id = R.id.deleteIcon;
      MealOption deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.editIcon;
      MealOption editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type fails here with a
      // ClassCastException instead of the missing-view error.
      return new ItemMealOptionsBinding((ConstraintLayout) rootView, changeDateIcon,
          createLeftoversIcon, customizeIcon, deleteIcon, divider, editIcon);
    }
    // getResourceName gives the package:type/entry form, so a layout without deleteIcon produces a
    // message ending in id/deleteIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
