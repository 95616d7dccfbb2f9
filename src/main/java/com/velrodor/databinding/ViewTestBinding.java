/*
 * Turns the view_test layout into an object holding its ConstraintLayout root and five
 * MaterialTextView children. The single-argument inflate delegates to the three-argument one,
 * which inflates and optionally attaches before handing the root to bind. bind fills the fields
 * only after every id has resolved to a view; otherwise it reports the first id that failed.
 * Callers read the public fields directly and call getRoot to place the layout on screen.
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

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

/**
 * Immutable after construction; the only path to an instance is through bind.
 */
public final class ViewTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView calories;

  @NonNull
  public final MaterialTextView caloriesEntireRecipe;

  @NonNull
  public final MaterialTextView caloriesPerServing;

  @NonNull
  public final MaterialTextView entireRecipe;

  @NonNull
  public final MaterialTextView perServing;

  private ViewTestBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView calories,
      @NonNull MaterialTextView caloriesEntireRecipe, @NonNull MaterialTextView caloriesPerServing,
      @NonNull MaterialTextView entireRecipe, @NonNull MaterialTextView perServing) {
    this.rootView = rootView;
    this.calories = calories;
    this.caloriesEntireRecipe = caloriesEntireRecipe;
    this.caloriesPerServing = caloriesPerServing;
    this.entireRecipe = entireRecipe;
    this.perServing = perServing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the inflated root is neither attached nor given parent-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root; with attach set to
    // true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.view_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTestBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names the missing view.
    int id;
    missingId: {
      // Lookups run in the order calories, caloriesEntireRecipe, caloriesPerServing, entireRecipe,
      // perServing, so when several are absent only the earliest in this order is reported.
      id = R.id.calories;
      MaterialTextView calories = ViewBindings.findChildViewById(rootView, id);
      if (calories == null) {
        break missingId;
      }

      id = R.id.caloriesEntireRecipe;
      MaterialTextView caloriesEntireRecipe = ViewBindings.findChildViewById(rootView, id);
      if (caloriesEntireRecipe == null) {
        break missingId;
      }

      id = R.id.caloriesPerServing;
      MaterialTextView caloriesPerServing = ViewBindings.findChildViewById(rootView, id);
      if (caloriesPerServing == null) {
        break missingId;
      }

      id = R.id.entireRecipe;
      MaterialTextView entireRecipe = ViewBindings.findChildViewById(rootView, id);
      if (entireRecipe == null) {
        break missingId;
      }

      id = R.id.perServing;
      MaterialTextView perServing = ViewBindings.findChildViewById(rootView, id);
      if (perServing == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast with a ClassCastException, not
      // with the missing-view message.
      return new ViewTestBinding((ConstraintLayout) rootView, calories, caloriesEntireRecipe,
          caloriesPerServing, entireRecipe, perServing);
    }
    // Example: if both calories and perServing are absent, the first break leaves id set to
    // R.id.calories, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
