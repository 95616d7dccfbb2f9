/*
 * Wraps an inflated macro tracker screen and keeps direct references to its seven required child
 * views, so callers need no repeated findViewById calls. Both inflate overloads end in bind, which
 * looks up each view by ID in a fixed order and builds the instance only when all of them are
 * present. The first ID that cannot be found becomes a NullPointerException naming that resource,
 * and a root that is not a LinearLayout fails the cast in bind. Once built, an instance never
 * changes, and every field points into the one view tree returned by getRoot.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.velrodor.R;
import com.velrodor.base.ui.view.DayChooser;
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.base.ui.view.errorview.ErrorView;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;

/**
 * Views of fragment_macro_tracker.xml; the root is a LinearLayout.
 */
public final class FragmentMacroTrackerBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final DayChooser dayChooser;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final CustomToolbar toolbar;

  private FragmentMacroTrackerBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull DayChooser dayChooser, @NonNull ErrorView errorView,
      @NonNull ProgressView progressView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.dayChooser = dayChooser;
    this.errorView = errorView;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMacroTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_ attributes get no LayoutParams from a
    // container, and the caller must add the returned view wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMacroTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root rather than the parent,
    // while passing parent still lets its LayoutParams be built. If attachToParent is true, parent
    // must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_macro_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMacroTrackerBinding bind(@NonNull View rootView) {
    // id is rewritten before each lookup, so after a break it still holds the ID that failed. For
    // example, with appBar and dayChooser found but errorView missing, the thrown message names
    // the errorView resource.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.dayChooser;
      DayChooser dayChooser = ViewBindings.findChildViewById(rootView, id);
      if (dayChooser == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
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
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast comes last, so a missing view is
      // reported before a wrong root type.
      return new FragmentMacroTrackerBinding((LinearLayout) rootView, appBar, dayChooser, errorView,
          progressView, recyclerView, swipeRefreshLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
