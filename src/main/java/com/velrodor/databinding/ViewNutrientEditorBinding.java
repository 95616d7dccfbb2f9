/*
 * Gives typed access to the nutrient editor layout: a ConstraintLayout root holding a unit text,
 * an image, a TextInputLayout and a name text. inflate produces the view tree and passes its root
 * to bind. bind resolves the four children and throws naming the first one missing.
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

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class ViewNutrientEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView gramUnit;

  @NonNull
  public final ImageView image;

  /**
   * This is the Material text field wrapper, not the editable text itself; no edit text inside it
   * gets a field here.
   */
  @NonNull
  public final TextInputLayout input;

  @NonNull
  public final MaterialTextView name;

  private ViewNutrientEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView gramUnit, @NonNull ImageView image, @NonNull TextInputLayout input,
      @NonNull MaterialTextView name) {
    this.rootView = rootView;
    this.gramUnit = gramUnit;
    this.image = image;
    this.input = input;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNutrientEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNutrientEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching; parent, if given, supplies layout params and
    // receives the view through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.view_nutrient_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNutrientEditorBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    // Lookups follow field order, starting with gramUnit, so a layout lacking both image and name
    // reports image.
    missingId: {
      id = R.id.gramUnit;
      MaterialTextView gramUnit = ViewBindings.findChildViewById(rootView, id);
      if (gramUnit == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.input;
      TextInputLayout input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root cast means the layout's top element must be a ConstraintLayout, or
      // ClassCastException is thrown.
      return new ViewNutrientEditorBinding((ConstraintLayout) rootView, gramUnit, image, input,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
