/*
 * Binds the item_macros_header layout to typed fields: a FlexboxLayout root holding four
 * DayNutriTracker views for calories, fat, net carbs and protein. Both inflate overloads inflate
 * the layout and pass its root to bind. bind finds the four trackers by id in order, then either
 * builds the binding or throws an exception naming the first missing id. rootLayout is the root
 * itself rather than a looked-up child, so it and getRoot() return the same object.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.velrodor.R;
import com.velrodor.base.ui.view.DayNutriTracker;

public final class ItemMacrosHeaderBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final DayNutriTracker caloriesTracker;

  @NonNull
  public final DayNutriTracker fatTracker;

  @NonNull
  public final DayNutriTracker netCarbsTracker;

  @NonNull
  public final DayNutriTracker proteinTracker;

  /**
   * Holds the same FlexboxLayout as rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final FlexboxLayout rootLayout;

  private ItemMacrosHeaderBinding(@NonNull FlexboxLayout rootView,
      @NonNull DayNutriTracker caloriesTracker, @NonNull DayNutriTracker fatTracker,
      @NonNull DayNutriTracker netCarbsTracker, @NonNull DayNutriTracker proteinTracker,
      @NonNull FlexboxLayout rootLayout) {
    this.rootView = rootView;
    this.caloriesTracker = caloriesTracker;
    this.fatTracker = fatTracker;
    this.netCarbsTracker = netCarbsTracker;
    this.proteinTracker = proteinTracker;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMacrosHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMacrosHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind receives the layout's root and the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_macros_header, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent throws a NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMacrosHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks to the throw below, leaving id at the tracker that was not found.
    missingId: {
      id = R.id.caloriesTracker;
      DayNutriTracker caloriesTracker = ViewBindings.findChildViewById(rootView, id);
      if (caloriesTracker == null) {
        break missingId;
      }

      id = R.id.fatTracker;
      DayNutriTracker fatTracker = ViewBindings.findChildViewById(rootView, id);
      if (fatTracker == null) {
        break missingId;
      }

      id = R.id.netCarbsTracker;
      DayNutriTracker netCarbsTracker = ViewBindings.findChildViewById(rootView, id);
      if (netCarbsTracker == null) {
        break missingId;
      }

      id = R.id.proteinTracker;
      DayNutriTracker proteinTracker = ViewBindings.findChildViewById(rootView, id);
      if (proteinTracker == null) {
        break missingId;
      }

      // This cast runs only after all four trackers are found. A root that is not a FlexboxLayout
      // then fails with ClassCastException rather than the missing-view exception.
      FlexboxLayout rootLayout = (FlexboxLayout) rootView;

      return new ItemMacrosHeaderBinding((FlexboxLayout) rootView, caloriesTracker, fatTracker,
          netCarbsTracker, proteinTracker, rootLayout);
    }
    // For example, if netCarbsTracker is absent, id equals R.id.netCarbsTracker, and the message
    // ends with its resource name in the form package:id/netCarbsTracker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
