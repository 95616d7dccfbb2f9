/*
 * Binds the macro calculator's goal step: a goal heading, description and divider with a
 * RecyclerView, and a deficit heading, description and divider with a SignSeekBar range slider.
 * Callers get an instance from bind, either directly or through the inflate overloads that build
 * the layout first. bind checks all eight required children in a fixed order and constructs the
 * object only if all exist. It throws a NullPointerException naming the first one it could not
 * find. The root is a NestedScrollView, and getRoot returns it with that type.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.zhouyou.view.seekbar.SignSeekBar;

public final class CalculateMyMacrosGoalStepBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialTextView deficit;

  @NonNull
  public final MaterialTextView deficitContent;

  @NonNull
  public final View deficitDivider;

  /**
   * Slider type from an external seek bar library; this binding only stores it, so any range or
   * listener setup belongs to the code that uses the binding.
   */
  @NonNull
  public final SignSeekBar deficitRangeSlider;

  @NonNull
  public final MaterialTextView goal;

  @NonNull
  public final MaterialTextView goalContent;

  @NonNull
  public final View goalDivider;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so each instance comes from bind and every field has already been checked for null.
   */
  private CalculateMyMacrosGoalStepBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialTextView deficit, @NonNull MaterialTextView deficitContent,
      @NonNull View deficitDivider, @NonNull SignSeekBar deficitRangeSlider,
      @NonNull MaterialTextView goal, @NonNull MaterialTextView goalContent,
      @NonNull View goalDivider, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.deficit = deficit;
    this.deficitContent = deficitContent;
    this.deficitDivider = deficitDivider;
    this.deficitRangeSlider = deficitRangeSlider;
    this.goal = goal;
    this.goalContent = goalContent;
    this.goalDivider = goalDivider;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalculateMyMacrosGoalStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the caller must add the
    // returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalculateMyMacrosGoalStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false even with a parent, so the inflater returns this layout's root
    // instead of the parent and only borrows the parent's layout parameters.
    View root = inflater.inflate(R.layout.calculate_my_macros_goal_step, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalculateMyMacrosGoalStepBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Each lookup sets id first, so a break leaves id naming the first missing child in this
    // order; for example, if deficitRangeSlider and recyclerView are both absent, the slider is
    // reported.
    missingId: {
      id = R.id.deficit;
      MaterialTextView deficit = ViewBindings.findChildViewById(rootView, id);
      if (deficit == null) {
        break missingId;
      }

      id = R.id.deficitContent;
      MaterialTextView deficitContent = ViewBindings.findChildViewById(rootView, id);
      if (deficitContent == null) {
        break missingId;
      }

      id = R.id.deficitDivider;
      View deficitDivider = ViewBindings.findChildViewById(rootView, id);
      if (deficitDivider == null) {
        break missingId;
      }

      id = R.id.deficitRangeSlider;
      SignSeekBar deficitRangeSlider = ViewBindings.findChildViewById(rootView, id);
      if (deficitRangeSlider == null) {
        break missingId;
      }

      id = R.id.goal;
      MaterialTextView goal = ViewBindings.findChildViewById(rootView, id);
      if (goal == null) {
        break missingId;
      }

      id = R.id.goalContent;
      MaterialTextView goalContent = ViewBindings.findChildViewById(rootView, id);
      if (goalContent == null) {
        break missingId;
      }

      id = R.id.goalDivider;
      View goalDivider = ViewBindings.findChildViewById(rootView, id);
      if (goalDivider == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a NestedScrollView.
      return new CalculateMyMacrosGoalStepBinding((NestedScrollView) rootView, deficit,
          deficitContent, deficitDivider, deficitRangeSlider, goal, goalContent, goalDivider,
          recyclerView);
    }
    // Reached only through a break. The numeric id becomes its full resource name, so the
    // exception message identifies which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
