/*
 * Gives typed access to the nutrient summary row: a LinearLayout root holding calories, fat, net
 * carbs and protein text views. inflate builds it and passes the root to bind. bind resolves the
 * four text views, reuses the root as the linearLayout field and throws naming the first missing
 * child.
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

public final class ViewNutrientGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView caloriesTextView;

  @NonNull
  public final MaterialTextView fatTextView;

  /**
   * Refers to the same object as the root, so changes made through it and through getRoot affect
   * one view.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MaterialTextView netCarbsTextView;

  @NonNull
  public final MaterialTextView proteinTextView;

  private ViewNutrientGroupBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView caloriesTextView, @NonNull MaterialTextView fatTextView,
      @NonNull LinearLayout linearLayout, @NonNull MaterialTextView netCarbsTextView,
      @NonNull MaterialTextView proteinTextView) {
    this.rootView = rootView;
    this.caloriesTextView = caloriesTextView;
    this.fatTextView = fatTextView;
    this.linearLayout = linearLayout;
    this.netCarbsTextView = netCarbsTextView;
    this.proteinTextView = proteinTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNutrientGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNutrientGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; with attachToParent true,
    // addView attaches it and parent must not be null.
    View root = inflater.inflate(R.layout.view_nutrient_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNutrientGroupBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.caloriesTextView;
      MaterialTextView caloriesTextView = ViewBindings.findChildViewById(rootView, id);
      if (caloriesTextView == null) {
        break missingId;
      }

      id = R.id.fatTextView;
      MaterialTextView fatTextView = ViewBindings.findChildViewById(rootView, id);
      if (fatTextView == null) {
        break missingId;
      }

      // No lookup here: the field is the root itself, cast directly, so id is not updated and this
      // step can never raise the missing-view exception. A root that is not a LinearLayout throws
      // ClassCastException instead.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.netCarbsTextView;
      MaterialTextView netCarbsTextView = ViewBindings.findChildViewById(rootView, id);
      if (netCarbsTextView == null) {
        break missingId;
      }

      id = R.id.proteinTextView;
      MaterialTextView proteinTextView = ViewBindings.findChildViewById(rootView, id);
      if (proteinTextView == null) {
        break missingId;
      }

      return new ViewNutrientGroupBinding((LinearLayout) rootView, caloriesTextView, fatTextView,
          linearLayout, netCarbsTextView, proteinTextView);
    }
    // id names the child whose lookup failed; for example, with fat present but netCarbs absent
    // the message names netCarbsTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
