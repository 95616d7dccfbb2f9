/*
 * Wraps the fragment_meal_details layout in typed references to six child views, including the
 * AddRecipeTo and FractionSelectorView widgets. The inflate overloads inflate the layout and
 * delegate to bind. bind resolves each id beneath the root in a fixed order, then passes all six
 * to the private constructor in one step, so a holder never exists with a view unset. Any absent
 * id ends binding with a NullPointerException naming that id.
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

import com.velrodor.R;
import com.velrodor.base.ui.view.AddRecipeTo;
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.base.ui.view.errorview.ErrorView;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;
import com.velrodor.feature.recipedetails.fraction_selector.FractionSelectorView;

public final class FragmentMealDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddRecipeTo addRecipeTo;

  @NonNull
  public final ErrorView errorView;

  /**
   * findChildViewById is generic, so a view that has this id but a different class fails with
   * ClassCastException at the assignment in bind rather than returning null.
   */
  @NonNull
  public final FractionSelectorView fractionSelectorView;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomToolbar toolbar;

  private FragmentMealDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddRecipeTo addRecipeTo, @NonNull ErrorView errorView,
      @NonNull FractionSelectorView fractionSelectorView, @NonNull ProgressView progressView,
      @NonNull RecyclerView recyclerView, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.addRecipeTo = addRecipeTo;
    this.errorView = errorView;
    this.fractionSelectorView = fractionSelectorView;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMealDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent together with attachToParent false, so the null never reaches
    // parent.addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMealDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the layout's own top view. When a parent is given, the root
    // still receives that parent's layout params.
    View root = inflater.inflate(R.layout.fragment_meal_details, parent, false);
    // Callers passing true must supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMealDetailsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    // The order is addRecipeTo, errorView, fractionSelectorView, progressView, recyclerView, then
    // toolbar; only the first missing one is reported.
    missingId: {
      id = R.id.addRecipeTo;
      AddRecipeTo addRecipeTo = ViewBindings.findChildViewById(rootView, id);
      if (addRecipeTo == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.fractionSelectorView;
      FractionSelectorView fractionSelectorView = ViewBindings.findChildViewById(rootView, id);
      if (fractionSelectorView == null) {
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

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's top view is not a ConstraintLayout.
      return new FragmentMealDetailsBinding((ConstraintLayout) rootView, addRecipeTo, errorView,
          fractionSelectorView, progressView, recyclerView, toolbar);
    }
    // For example, with only toolbar absent, the five earlier lookups succeed, id is left at
    // R.id.toolbar, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
