/*
 * Gives typed access to the nutrient input layout: a ConstraintLayout root containing a nested
 * ConstraintLayout, an image, an editable text field and three Material text views. inflate builds
 * the tree and passes the root to bind. bind resolves the six children in a fixed order and either
 * returns them together or throws naming the first one it cannot find.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class ViewNutrientInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextInputEditText input;

  /**
   * A ConstraintLayout found beneath the root; it is a different view from rootView even though
   * both have the same type.
   */
  @NonNull
  public final ConstraintLayout inputsLayout;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView textView;

  @NonNull
  public final MaterialTextView unit;

  private ViewNutrientInputBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextInputEditText input, @NonNull ConstraintLayout inputsLayout,
      @NonNull MaterialTextView name, @NonNull MaterialTextView textView,
      @NonNull MaterialTextView unit) {
    this.rootView = rootView;
    this.image = image;
    this.input = input;
    this.inputsLayout = inputsLayout;
    this.name = name;
    this.textView = textView;
    this.unit = unit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNutrientInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNutrientInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means inflation never attaches; parent, when given, only provides layout params, and
    // addView attaches the view afterward when requested.
    View root = inflater.inflate(R.layout.view_nutrient_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNutrientInputBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so inputsLayout is found whether it sits
      // directly under the root or deeper.
      id = R.id.inputsLayout;
      ConstraintLayout inputsLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputsLayout == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.textView;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.unit;
      MaterialTextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null, so every field of the binding is set.
      return new ViewNutrientInputBinding((ConstraintLayout) rootView, image, input, inputsLayout,
          name, textView, unit);
    }
    // id keeps the value of the failed step; with image and input present but inputsLayout absent,
    // the message names inputsLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
