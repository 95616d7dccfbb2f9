/*
 * Binds view_food_scaling, a LinearLayout holding a serving-size text field and a unit drop-down,
 * each paired with its TextInputLayout wrapper. inflate creates the layout detached, optionally
 * adds it to the given parent, and passes it to bind, which resolves four children in a fixed
 * order. The inner input views and their enclosing layouts are exposed as separate fields.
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

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velrodor.R;

public final class ViewFoodScalingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText servingSizeEditText;

  @NonNull
  public final TextInputLayout servingSizeInputLayout;

  @NonNull
  public final MaterialAutoCompleteTextView unitAutoCompleteTextView;

  @NonNull
  public final TextInputLayout unitInputLayout;

  private ViewFoodScalingBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText servingSizeEditText,
      @NonNull TextInputLayout servingSizeInputLayout,
      @NonNull MaterialAutoCompleteTextView unitAutoCompleteTextView,
      @NonNull TextInputLayout unitInputLayout) {
    this.rootView = rootView;
    this.servingSizeEditText = servingSizeEditText;
    this.servingSizeInputLayout = servingSizeInputLayout;
    this.unitAutoCompleteTextView = unitAutoCompleteTextView;
    this.unitInputLayout = unitInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFoodScalingBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent, so the root gets no layout params from a parent
    // and stays unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFoodScalingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_food_scaling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFoodScalingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before its lookup so that a break reports the right view. With
    // servingSizeEditText and servingSizeInputLayout found but unitAutoCompleteTextView absent,
    // the message names unitAutoCompleteTextView, and unitInputLayout is never searched.
    missingId: {
      id = R.id.servingSizeEditText;
      TextInputEditText servingSizeEditText = ViewBindings.findChildViewById(rootView, id);
      if (servingSizeEditText == null) {
        break missingId;
      }

      id = R.id.servingSizeInputLayout;
      TextInputLayout servingSizeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (servingSizeInputLayout == null) {
        break missingId;
      }

      id = R.id.unitAutoCompleteTextView;
      MaterialAutoCompleteTextView unitAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (unitAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.unitInputLayout;
      TextInputLayout unitInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (unitInputLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after all four children were found.
      return new ViewFoodScalingBinding((LinearLayout) rootView, servingSizeEditText,
          servingSizeInputLayout, unitAutoCompleteTextView, unitInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
