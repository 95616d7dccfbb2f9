/*
 * Wraps the view_add_recipe_to layout: a LinearLayout root with two text views,
 * addToMyMacroTrackerTv and addToMyMealPlanTv, and a plain view with ID margin. The inflate
 * overloads create the tree and pass it to bind. bind checks the three children in order and
 * either builds the holder with final references or throws naming the first absent one.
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

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class ViewAddRecipeToBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView addToMyMacroTrackerTv;

  @NonNull
  public final MaterialTextView addToMyMealPlanTv;

  @NonNull
  public final View margin;

  private ViewAddRecipeToBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView addToMyMacroTrackerTv,
      @NonNull MaterialTextView addToMyMealPlanTv, @NonNull View margin) {
    this.rootView = rootView;
    this.addToMyMacroTrackerTv = addToMyMacroTrackerTv;
    this.addToMyMealPlanTv = addToMyMealPlanTv;
    this.margin = margin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddRecipeToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddRecipeToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the parent only for layout parameters keeps root equal to the inflated layout, so bind
    // can cast it to LinearLayout.
    View root = inflater.inflate(R.layout.view_add_recipe_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddRecipeToBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.addToMyMacroTrackerTv;
      MaterialTextView addToMyMacroTrackerTv = ViewBindings.findChildViewById(rootView, id);
      if (addToMyMacroTrackerTv == null) {
        break missingId;
      }

      id = R.id.addToMyMealPlanTv;
      MaterialTextView addToMyMealPlanTv = ViewBindings.findChildViewById(rootView, id);
      if (addToMyMealPlanTv == null) {
        break missingId;
      }

      id = R.id.margin;
      // margin is typed as a plain View, so a view of any type with this ID passes; only its
      // absence triggers the exception.
      View margin = ViewBindings.findChildViewById(rootView, id);
      if (margin == null) {
        break missingId;
      }

      return new ViewAddRecipeToBinding((LinearLayout) rootView, addToMyMacroTrackerTv,
          addToMyMealPlanTv, margin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull return contract: no partly bound instance ever reaches the
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
