/*
 * Wraps the fragment_meal_prep layout in typed references to thirteen child views. They include
 * four MealPrepSectionView sections, a WeekSelectorView, an IconSwitch, an info text, a constraint
 * Group, a scroll view and a SwipeRefreshLayout, plus the error, progress and toolbar views. The
 * inflate overloads hand the inflated root to bind. bind resolves every id in a fixed order before
 * constructing the holder, and throws a NullPointerException naming the first id it cannot find.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.polyak.iconswitch.IconSwitch;
import com.velrodor.R;
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.base.ui.view.errorview.ErrorView;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;
import com.velrodor.base.ui.view.weekselector.WeekSelectorView;
import com.velrodor.feature.mealprep.view.MealPrepSectionView;

public final class FragmentMealPrepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MealPrepSectionView breakfastMealPrep;

  @NonNull
  public final MealPrepSectionView dinnerMealPrep;

  @NonNull
  public final ErrorView errorView;

  /**
   * A ConstraintLayout Group is a helper, not a container. It is still a View in the hierarchy, so
   * the id lookup in bind finds it like any other child.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final IconSwitch iconSwitch;

  @NonNull
  public final MealPrepSectionView lunchMealPrep;

  @NonNull
  public final MaterialTextView mealPrepInfo;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MealPrepSectionView snacksMealPrep;

  /**
   * Found regardless of how deeply it is nested, because findChildViewById searches the root's
   * descendants rather than only its direct children.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final WeekSelectorView weekSelector;

  /**
   * Takes the root plus the thirteen views, in the same alphabetical order that bind resolves
   * them.
   */
  private FragmentMealPrepBinding(@NonNull ConstraintLayout rootView,
      @NonNull MealPrepSectionView breakfastMealPrep,
      @NonNull MealPrepSectionView dinnerMealPrep, @NonNull ErrorView errorView,
      @NonNull Group group, @NonNull IconSwitch iconSwitch,
      @NonNull MealPrepSectionView lunchMealPrep, @NonNull MaterialTextView mealPrepInfo,
      @NonNull ProgressView progressView, @NonNull NestedScrollView scrollView,
      @NonNull MealPrepSectionView snacksMealPrep, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull CustomToolbar toolbar, @NonNull WeekSelectorView weekSelector) {
    this.rootView = rootView;
    this.breakfastMealPrep = breakfastMealPrep;
    this.dinnerMealPrep = dinnerMealPrep;
    this.errorView = errorView;
    this.group = group;
    this.iconSwitch = iconSwitch;
    this.lunchMealPrep = lunchMealPrep;
    this.mealPrepInfo = mealPrepInfo;
    this.progressView = progressView;
    this.scrollView = scrollView;
    this.snacksMealPrep = snacksMealPrep;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.weekSelector = weekSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMealPrepBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMealPrepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself, which bind needs to cast
    // and search rather than a parent.
    View root = inflater.inflate(R.layout.fragment_meal_prep, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMealPrepBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    // Thirteen lookups run one after another. The first null breaks out and leaves every later id
    // unsearched.
    missingId: {
      id = R.id.breakfastMealPrep;
      MealPrepSectionView breakfastMealPrep = ViewBindings.findChildViewById(rootView, id);
      if (breakfastMealPrep == null) {
        break missingId;
      }

      id = R.id.dinnerMealPrep;
      MealPrepSectionView dinnerMealPrep = ViewBindings.findChildViewById(rootView, id);
      if (dinnerMealPrep == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.iconSwitch;
      IconSwitch iconSwitch = ViewBindings.findChildViewById(rootView, id);
      if (iconSwitch == null) {
        break missingId;
      }

      id = R.id.lunchMealPrep;
      MealPrepSectionView lunchMealPrep = ViewBindings.findChildViewById(rootView, id);
      if (lunchMealPrep == null) {
        break missingId;
      }

      id = R.id.mealPrepInfo;
      MaterialTextView mealPrepInfo = ViewBindings.findChildViewById(rootView, id);
      if (mealPrepInfo == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // For example, if only snacksMealPrep is missing, the nine lookups before it succeed and
      // this one returns null. The break keeps id at R.id.snacksMealPrep, and swipeRefresh,
      // toolbar and weekSelector are never searched.
      id = R.id.snacksMealPrep;
      MealPrepSectionView snacksMealPrep = ViewBindings.findChildViewById(rootView, id);
      if (snacksMealPrep == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.weekSelector;
      WeekSelectorView weekSelector = ViewBindings.findChildViewById(rootView, id);
      if (weekSelector == null) {
        break missingId;
      }

      // Reached only when all thirteen views were found. The cast requires the layout's top view
      // to be a ConstraintLayout.
      return new FragmentMealPrepBinding((ConstraintLayout) rootView, breakfastMealPrep,
          dinnerMealPrep, errorView, group, iconSwitch, lunchMealPrep, mealPrepInfo, progressView,
          scrollView, snacksMealPrep, swipeRefresh, toolbar, weekSelector);
    }
    // Turns the failing id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
