/*
 * Gives typed access to the views of the serving size layout: a toolbar, a content label, a
 * portion counter, a list, a reset button and a progress view. inflate builds the layout and
 * passes its root to bind, which finds each view under the root by id and returns a binding only
 * when all six exist, throwing otherwise.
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
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.base.ui.view.CounterView;
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;

/**
 * Views of fragment_change_serving_size.xml; the root is a ConstraintLayout.
 */
public final class FragmentChangeServingSizeBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView changeServingSizeContent;

  @NonNull
  public final CounterView portionSizeCounter;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton resetToDefault;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Private so a binding can only be made by bind, with every view already checked.
   */
  private FragmentChangeServingSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView changeServingSizeContent, @NonNull CounterView portionSizeCounter,
      @NonNull ProgressView progressView, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton resetToDefault, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.changeServingSizeContent = changeServingSizeContent;
    this.portionSizeCounter = portionSizeCounter;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.resetToDefault = resetToDefault;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeServingSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeServingSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent says; the root is added below
    // instead, and parent here only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_change_serving_size, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeServingSizeBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it always names the view being searched for when a break
    // happens.
    int id;
    missingId: {
      // Views are looked up in the order below, so when several are missing only the first one is
      // reported.
      id = R.id.changeServingSizeContent;
      MaterialTextView changeServingSizeContent = ViewBindings.findChildViewById(rootView, id);
      if (changeServingSizeContent == null) {
        break missingId;
      }

      id = R.id.portionSizeCounter;
      CounterView portionSizeCounter = ViewBindings.findChildViewById(rootView, id);
      if (portionSizeCounter == null) {
        break missingId;
      }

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

      // Casting fails with ClassCastException if bind is given a root that is not a
      // ConstraintLayout.
      return new FragmentChangeServingSizeBinding((ConstraintLayout) rootView,
          changeServingSizeContent, portionSizeCounter, progressView, recyclerView, resetToDefault,
          toolbar);
    }
    // The resource name, of the form package:id/name, makes the message readable where the raw id
    // would not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
