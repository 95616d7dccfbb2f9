/*
 * Binds the item_my_macros_buttons layout: a LinearLayout root with two MaterialButtons, calculate
 * and manuallyEnter, separated by a divider. inflate delegates to bind, which finds the three
 * children in that order and either builds the binding or throws naming the missing id.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.velrodor.R;

public final class ItemMyMacrosButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton calculate;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialButton manuallyEnter;

  private ItemMyMacrosButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton calculate, @NonNull View divider,
      @NonNull MaterialButton manuallyEnter) {
    this.rootView = rootView;
    this.calculate = calculate;
    this.divider = divider;
    this.manuallyEnter = manuallyEnter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyMacrosButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyMacrosButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is separate from inflating, so a null parent works only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.item_my_macros_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyMacrosButtonsBinding bind(@NonNull View rootView) {
    int id;
    // The order is calculate, divider, manuallyEnter. If calculate is absent, bind stops at once
    // and reports R.id.calculate without checking the other two.
    missingId: {
      id = R.id.calculate;
      MaterialButton calculate = ViewBindings.findChildViewById(rootView, id);
      if (calculate == null) {
        break missingId;
      }

      // The divider is typed as a plain View, so any view type carrying this id passes the lookup.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.manuallyEnter;
      MaterialButton manuallyEnter = ViewBindings.findChildViewById(rootView, id);
      if (manuallyEnter == null) {
        break missingId;
      }

      // The LinearLayout cast requires the root to be exactly that type or a subclass of it.
      return new ItemMyMacrosButtonsBinding((LinearLayout) rootView, calculate, divider,
          manuallyEnter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
