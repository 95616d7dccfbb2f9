/*
 * Gives typed access to the eight required child views of the fragment_add_meal layout. Both
 * inflate overloads inflate that layout and pass the new root to bind. bind looks up each child by
 * id in a fixed order and, once all are found, hands them to the private constructor with the root
 * cast to ConstraintLayout. If any lookup fails it throws NullPointerException, so a caller gets
 * every view or none.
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
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;

public final class FragmentAddMealBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot. bind casts it to ConstraintLayout
   * after the lookups, so a layout with another root type throws ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout dateInput;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final ImageView mealImage;

  @NonNull
  public final MaterialTextView mealName;

  @NonNull
  public final TextInputLayout mealPlanTypeInput;

  @NonNull
  public final TextInputLayout mealTypeInput;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Private, so bind, which has already checked every view for null, is the only way to build an
   * instance.
   */
  private FragmentAddMealBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout dateInput, @NonNull MaterialTextView description,
      @NonNull ImageView mealImage, @NonNull MaterialTextView mealName,
      @NonNull TextInputLayout mealPlanTypeInput, @NonNull TextInputLayout mealTypeInput,
      @NonNull ProgressView progressView, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.dateInput = dateInput;
    this.description = description;
    this.mealImage = mealImage;
    this.mealName = mealName;
    this.mealPlanTypeInput = mealPlanTypeInput;
    this.mealTypeInput = mealTypeInput;
    this.progressView = progressView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddMealBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no LayoutParams from a container, and
    // the caller must add getRoot to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so that inflate returns the new layout root, which bind needs, rather
    // than the parent; the parent still supplies the root's LayoutParams. Attaching is done by
    // hand, so attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_add_meal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddMealBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.dateInput;
      // The declared type fixes the cast applied to the found view, so a view of another class
      // under this id throws ClassCastException instead of counting as missing.
      TextInputLayout dateInput = ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.mealImage;
      ImageView mealImage = ViewBindings.findChildViewById(rootView, id);
      if (mealImage == null) {
        break missingId;
      }

      id = R.id.mealName;
      MaterialTextView mealName = ViewBindings.findChildViewById(rootView, id);
      if (mealName == null) {
        break missingId;
      }

      id = R.id.mealPlanTypeInput;
      TextInputLayout mealPlanTypeInput = ViewBindings.findChildViewById(rootView, id);
      if (mealPlanTypeInput == null) {
        break missingId;
      }

      id = R.id.mealTypeInput;
      TextInputLayout mealTypeInput = ViewBindings.findChildViewById(rootView, id);
      if (mealTypeInput == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view. The check order decides which id is
      // reported: with both description and toolbar absent, description is named.
      return new FragmentAddMealBinding((ConstraintLayout) rootView, dateInput, description,
          mealImage, mealName, mealPlanTypeInput, mealTypeInput, progressView, toolbar);
    }
    // The message names the id as "package:type/entry", e.g. "com.velrodor:id/dateInput",
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
