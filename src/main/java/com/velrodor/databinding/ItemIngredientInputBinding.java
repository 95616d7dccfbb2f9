/*
 * Binds item_ingredient_input, a ConstraintLayout with an icon, a name label, a TextInputEditText
 * for the value and a unitName label. Both inflate overloads reach bind, which finds the four
 * children in order and throws on the first missing ID. bind attaches no text watcher or listener
 * to input.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class ItemIngredientInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * The editable field; bind only locates it and neither reads nor sets its text.
   */
  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView unitName;

  private ItemIngredientInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull TextInputEditText input,
      @NonNull MaterialTextView name, @NonNull MaterialTextView unitName) {
    this.rootView = rootView;
    this.icon = icon;
    this.input = input;
    this.name = name;
    this.unitName = unitName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIngredientInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIngredientInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated layout rather than parent, which is the root bind
    // expects. Attaching happens in the addView below only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ingredient_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIngredientInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run icon, input, name, then unitName, with id set before each one. A layout missing
    // only unitName therefore reports R.id.unitName after the other three succeed.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.unitName;
      MaterialTextView unitName = ViewBindings.findChildViewById(rootView, id);
      if (unitName == null) {
        break missingId;
      }

      // The cast assumes item_ingredient_input's root is a ConstraintLayout; any other root type
      // throws a ClassCastException here.
      return new ItemIngredientInputBinding((ConstraintLayout) rootView, icon, input, name,
          unitName);
    }
    // getResourceName gives the readable package:type/entry form of the failing ID for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
