/*
 * Wraps the favorites screen's layout in an object whose public fields give typed access to its
 * required child views. Inflating through either overload, or calling bind on an existing root,
 * runs the same ID lookups against that root. If any lookup fails, the method throws and names the
 * missing resource; otherwise every view goes to the private constructor. The binding holds
 * nothing but these view references and never changes after it is built, so one instance stays
 * valid for as long as its root view does.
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
import com.velrodor.R;
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.base.ui.view.errorview.ErrorView;

public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final FloatingActionButton filterBtt;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorView errorView, @NonNull FloatingActionButton filterBtt,
      @NonNull ProgressView progressView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.filterBtt = filterBtt;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the view is neither attached nor given
    // parent-based layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done after inflation instead of inside inflate, and bind runs on the same root
   * either way, so the returned binding is the same whether or not the view was added.
   */
  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup jumps to the code after this block with id still set to that view's ID,
    // and the lookups run in a fixed order, so an error always names the earliest missing view.
    missingId: {
      id = R.id.errorView;
      // The lookup searches below the root only, so a view with this ID must be a descendant of
      // rootView, not rootView itself.
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.filterBtt;
      FloatingActionButton filterBtt = ViewBindings.findChildViewById(rootView, id);
      if (filterBtt == null) {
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

      id = R.id.swipeRefreshLayout;
      // This is the last check; reaching the return below means all five views were found.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast without a lookup, so bind must be given the top view of this layout or a
      // ClassCastException results.
      return new FragmentFavoritesBinding((ConstraintLayout) rootView, errorView, filterBtt,
          progressView, recyclerView, swipeRefreshLayout);
    }
    // Only reached through a break. getResourceName turns the integer ID into a readable name so
    // the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
