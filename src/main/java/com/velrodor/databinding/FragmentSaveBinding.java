/*
 * Binds a layout of three MaterialButtons under a LinearLayout root: save, save and add to the
 * macro tracker, and save and add to the meal plan. inflate creates the tree, and bind resolves
 * the three buttons in that order. bind throws a NullPointerException with the resource name of
 * the first one missing.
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

import com.google.android.material.button.MaterialButton;
import com.velrodor.R;

/**
 * Views of fragment_save.xml; the root is a LinearLayout.
 */
public final class FragmentSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three buttons are final and set only in the private constructor, so a binding always
   * points to the same views.
   */
  @NonNull
  public final MaterialButton save;

  @NonNull
  public final MaterialButton saveAndAddToMacroTracker;

  @NonNull
  public final MaterialButton saveAndAddToMealPlan;

  private FragmentSaveBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton save,
      @NonNull MaterialButton saveAndAddToMacroTracker,
      @NonNull MaterialButton saveAndAddToMealPlan) {
    this.rootView = rootView;
    this.save = save;
    this.saveAndAddToMacroTracker = saveAndAddToMacroTracker;
    this.saveAndAddToMealPlan = saveAndAddToMealPlan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the inflated LinearLayout. If
    // attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.fragment_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveBinding bind(@NonNull View rootView) {
    int id;
    // For example, if saveAndAddToMealPlan is absent, the first two checks pass, id ends as
    // R.id.saveAndAddToMealPlan, and the message names that ID.
    missingId: {
      id = R.id.save;
      MaterialButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.saveAndAddToMacroTracker;
      MaterialButton saveAndAddToMacroTracker = ViewBindings.findChildViewById(rootView, id);
      if (saveAndAddToMacroTracker == null) {
        break missingId;
      }

      id = R.id.saveAndAddToMealPlan;
      MaterialButton saveAndAddToMealPlan = ViewBindings.findChildViewById(rootView, id);
      if (saveAndAddToMealPlan == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all lookups, so a root of another type throws
      // ClassCastException.
      return new FragmentSaveBinding((LinearLayout) rootView, save, saveAndAddToMacroTracker,
          saveAndAddToMealPlan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
