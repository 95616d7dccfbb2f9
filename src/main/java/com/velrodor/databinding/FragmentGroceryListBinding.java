/*
 * Binds the grocery list screen's layout to one object whose public fields give typed access to
 * its required views. Inflating through either overload, or calling bind on an existing root, runs
 * the same ID lookups against that root. Any failed lookup makes bind throw and name the missing
 * resource. One field, parentLayout, is the root view itself rather than a looked-up child, so the
 * constructor receives that view twice. Instances never change after construction and hold no
 * state beyond these view references.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.polyak.iconswitch.IconSwitch;
import com.velrodor.R;
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.base.ui.view.errorview.ErrorView;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;
import com.velrodor.base.ui.view.weekselector.WeekSelectorView;

public final class FragmentGroceryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addProduct;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final IconSwitch planTypeIconSwitch;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final WeekSelectorView weekSelector;

  /**
   * Called only from bind after every lookup succeeded; rootView and parentLayout arrive as the
   * same object.
   */
  private FragmentGroceryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addProduct, @NonNull ErrorView errorView,
      @NonNull ConstraintLayout parentLayout, @NonNull IconSwitch planTypeIconSwitch,
      @NonNull ProgressView progressView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull CustomToolbar toolbar,
      @NonNull WeekSelectorView weekSelector) {
    this.rootView = rootView;
    this.addProduct = addProduct;
    this.errorView = errorView;
    // This is the same view getRoot returns, taken from the root in bind instead of found by ID.
    this.parentLayout = parentLayout;
    this.planTypeIconSwitch = planTypeIconSwitch;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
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
  public static FragmentGroceryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroceryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; the root is added to parent afterwards,
    // and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_grocery_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroceryListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup sets id first, so on any break id names the view that was not found, and the
    // fixed order means the earliest missing one is reported.
    missingId: {
      id = R.id.addProduct;
      // findChildViewById checks only the root's descendants and returns null when rootView is not
      // a ViewGroup.
      FloatingActionButton addProduct = ViewBindings.findChildViewById(rootView, id);
      if (addProduct == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // parentLayout is the root itself. The lookup above searches only below the root and could
      // not return it, so it is cast directly, with no null check and no change to id. This cast
      // fails with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.planTypeIconSwitch;
      // IconSwitch comes from an external library; the lookup still fails with ClassCastException
      // if a view with this ID has another type.
      IconSwitch planTypeIconSwitch = ViewBindings.findChildViewById(rootView, id);
      if (planTypeIconSwitch == null) {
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

      // The last of the seven ID lookups; passing it means every field except parentLayout was
      // found under the root.
      id = R.id.weekSelector;
      WeekSelectorView weekSelector = ViewBindings.findChildViewById(rootView, id);
      if (weekSelector == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so the binding holds the same
      // ConstraintLayout in both rootView and parentLayout.
      return new FragmentGroceryListBinding((ConstraintLayout) rootView, addProduct, errorView,
          parentLayout, planTypeIconSwitch, progressView, recyclerView, swipeRefresh, toolbar,
          weekSelector);
    }
    // Example: if weekSelector is absent, the first seven checks pass and the last breaks, so the
    // message ends with R.id.weekSelector's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
