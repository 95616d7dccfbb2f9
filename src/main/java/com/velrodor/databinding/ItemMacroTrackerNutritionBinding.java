/*
 * Binds the item_macro_tracker_nutrition layout to typed fields: a ConstraintLayout root holding a
 * divider, a guideline, an image, two text views and a NutriTracker. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up each child by id in a fixed order,
 * then either builds the binding or throws an exception that names the first id it could not find.
 * The constructor is private, so every instance comes from bind with all six views present.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.base.ui.view.NutriTracker;

public final class ItemMacroTrackerNutritionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialTextView leftToEatTv;

  @NonNull
  public final NutriTracker nutriTracker;

  @NonNull
  public final MaterialTextView titleAndValuesTv;

  private ItemMacroTrackerNutritionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull Guideline guideline, @NonNull ImageView image,
      @NonNull MaterialTextView leftToEatTv, @NonNull NutriTracker nutriTracker,
      @NonNull MaterialTextView titleAndValuesTv) {
    this.rootView = rootView;
    this.divider = divider;
    this.guideline = guideline;
    this.image = image;
    this.leftToEatTv = leftToEatTv;
    this.nutriTracker = nutriTracker;
    this.titleAndValuesTv = titleAndValuesTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMacroTrackerNutritionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMacroTrackerNutritionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching
    // happens below, which lets bind receive the layout's own root instead of the parent.
    View root = inflater.inflate(R.layout.item_macro_tracker_nutrition, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMacroTrackerNutritionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, with id still holding
    // the id that failed. Reaching the return means all six views were found.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.leftToEatTv;
      MaterialTextView leftToEatTv = ViewBindings.findChildViewById(rootView, id);
      if (leftToEatTv == null) {
        break missingId;
      }

      id = R.id.nutriTracker;
      NutriTracker nutriTracker = ViewBindings.findChildViewById(rootView, id);
      if (nutriTracker == null) {
        break missingId;
      }

      id = R.id.titleAndValuesTv;
      MaterialTextView titleAndValuesTv = ViewBindings.findChildViewById(rootView, id);
      if (titleAndValuesTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example when
      // bind is given the root of some other layout.
      return new ItemMacroTrackerNutritionBinding((ConstraintLayout) rootView, divider, guideline,
          image, leftToEatTv, nutriTracker, titleAndValuesTv);
    }
    // For example, if the guideline is absent, id still equals R.id.guideline, and the message
    // ends with its full resource name in the form package:id/guideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
