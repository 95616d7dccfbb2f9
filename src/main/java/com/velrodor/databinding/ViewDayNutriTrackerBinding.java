/*
 * Gives typed access to a layout pairing a NutriTracker view with a value text under a
 * ConstraintLayout root. inflate passes the inflated root to bind, which finds both children by id
 * and builds the binding only if both exist. Otherwise it throws a NullPointerException naming
 * whichever id was missing first.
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
import com.velrodor.base.ui.view.NutriTracker;

public final class ViewDayNutriTrackerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NutriTracker nutriTracker;

  @NonNull
  public final MaterialTextView valueTv;

  /**
   * Private; reached only through bind once both children have been found.
   */
  private ViewDayNutriTrackerBinding(@NonNull ConstraintLayout rootView,
      @NonNull NutriTracker nutriTracker, @NonNull MaterialTextView valueTv) {
    this.rootView = rootView;
    this.nutriTracker = nutriTracker;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDayNutriTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller must add the root and supply its layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDayNutriTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's own root for bind; attachToParent true
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_day_nutri_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDayNutriTrackerBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first one that is missing.
    int id;
    missingId: {
      id = R.id.nutriTracker;
      // A view with this id of a class other than NutriTracker fails with ClassCastException
      // instead of being reported as missing.
      NutriTracker nutriTracker = ViewBindings.findChildViewById(rootView, id);
      if (nutriTracker == null) {
        break missingId;
      }

      id = R.id.valueTv;
      MaterialTextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      return new ViewDayNutriTrackerBinding((ConstraintLayout) rootView, nutriTracker, valueTv);
    }
    // If nutriTracker is absent, id is still R.id.nutriTracker here and the valueTv lookup never
    // happens.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
