/*
 * Binds the fragment_scale_recipe_yield layout: a toolbar, a yield switch, a reset button, a list
 * and a progress view under a ConstraintLayout. The inflate overloads hand the inflated root to
 * bind, which checks progressView, recyclerView, resetToDefault, toolbar and yieldSwitch in that
 * order. A single missing ID aborts binding with a NullPointerException naming it; otherwise the
 * private constructor stores all five references.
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

import com.google.android.material.button.MaterialButton;
import com.velrodor.R;
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.base.ui.view.YieldSwitch;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;

/**
 * Views of fragment_scale_recipe_yield.xml; the root is a ConstraintLayout.
 */
public final class FragmentScaleRecipeYieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton resetToDefault;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * YieldSwitch is a view type from the base UI package, and this binding holds only the reference
   * to it.
   */
  @NonNull
  public final YieldSwitch yieldSwitch;

  private FragmentScaleRecipeYieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressView progressView, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton resetToDefault, @NonNull CustomToolbar toolbar,
      @NonNull YieldSwitch yieldSwitch) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.resetToDefault = resetToDefault;
    this.toolbar = toolbar;
    this.yieldSwitch = yieldSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScaleRecipeYieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so the result is unattached and the caller must
    // add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScaleRecipeYieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false builds LayoutParams that fit parent while keeping the
    // layout root as the return value, which bind requires.
    View root = inflater.inflate(R.layout.fragment_scale_recipe_yield, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScaleRecipeYieldBinding bind(@NonNull View rootView) {
    int id;
    // Every branch either goes on to the next lookup or breaks with id naming the view not found.
    // For example, a layout without resetToDefault fails on the third check, and toolbar and
    // yieldSwitch are never searched.
    missingId: {
      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.resetToDefault;
      MaterialButton resetToDefault = ViewBindings.findChildViewById(rootView, id);
      if (resetToDefault == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.yieldSwitch;
      YieldSwitch yieldSwitch = ViewBindings.findChildViewById(rootView, id);
      if (yieldSwitch == null) {
        break missingId;
      }

      return new FragmentScaleRecipeYieldBinding((ConstraintLayout) rootView, progressView,
          recyclerView, resetToDefault, toolbar, yieldSwitch);
    }
    // Reached only through a break, so id always holds one of the five IDs checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
