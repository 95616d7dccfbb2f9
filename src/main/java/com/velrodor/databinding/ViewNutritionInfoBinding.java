/*
 * Wraps the nutrition layout's views in one object. inflate builds the layout and passes its root
 * to bind, which finds the two text views and the list by id and stores them as final fields. The
 * one-argument inflate delegates to the three-argument form with no parent. Callers then read the
 * fields or getRoot.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class ViewNutritionInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView entireRecipe;

  @NonNull
  public final MaterialTextView perServing;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so all fields are set
   * once and never change.
   */
  private ViewNutritionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView entireRecipe, @NonNull MaterialTextView perServing,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.entireRecipe = entireRecipe;
    this.perServing = perServing;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNutritionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNutritionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout parameters without
    // attaching the view. The view is added by hand only when attachToParent is true, so that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_nutrition_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNutritionInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was absent. For
    // example, if entireRecipe and perServing are found but recyclerView is not, the message ends
    // with the full resource name, of the form package:id/recyclerView.
    missingId: {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new ViewNutritionInfoBinding((ConstraintLayout) rootView, entireRecipe, perServing,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
