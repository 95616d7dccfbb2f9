/*
 * Binds the fragment_my_macros layout to typed fields: a bottom bar made of a layout, icon and
 * title, plus error and progress views, a list, a refresh container and a toolbar. inflate builds
 * the tree from the layout resource and hands the root to bind. bind finds all eight children by
 * id in a fixed order and builds the binding only when every one is present. Otherwise it throws
 * and names the first missing id.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.base.ui.view.errorview.ErrorView;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;

public final class FragmentMyMacrosBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root view to this type, so the layout root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomBeamIcon;

  /**
   * A ConstraintLayout nested inside the root; only bottomBeamIcon and bottomBeamTitle, not the
   * views inside this layout, are exposed as fields.
   */
  @NonNull
  public final ConstraintLayout bottomBeamLayout;

  @NonNull
  public final MaterialTextView bottomBeamTitle;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Private; bind is the only path that creates an instance, and it does so only after every
   * lookup has returned non-null.
   */
  private FragmentMyMacrosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomBeamIcon, @NonNull ConstraintLayout bottomBeamLayout,
      @NonNull MaterialTextView bottomBeamTitle, @NonNull ErrorView errorView,
      @NonNull ProgressView progressView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.bottomBeamIcon = bottomBeamIcon;
    this.bottomBeamLayout = bottomBeamLayout;
    this.bottomBeamTitle = bottomBeamTitle;
    this.errorView = errorView;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyMacrosBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent and no container layout params; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyMacrosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is this layout's root and not the parent;
    // attaching is done by addView when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_my_macros, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyMacrosBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first assigns id, so after a break id still names the view that was missing.
    missingId: {
      id = R.id.bottomBeamIcon;
      // The lookup casts its result to the declared variable type, so a view of another class
      // under this id throws ClassCastException here and never reaches the null check.
      ImageView bottomBeamIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomBeamIcon == null) {
        break missingId;
      }

      id = R.id.bottomBeamLayout;
      // The nested layout and the root are both ConstraintLayout, so each is checked on its own:
      // the root by the final cast and this view by its lookup.
      ConstraintLayout bottomBeamLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBeamLayout == null) {
        break missingId;
      }

      id = R.id.bottomBeamTitle;
      MaterialTextView bottomBeamTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomBeamTitle == null) {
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

      // The final cast of the root fails with ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new FragmentMyMacrosBinding((ConstraintLayout) rootView, bottomBeamIcon,
          bottomBeamLayout, bottomBeamTitle, errorView, progressView, recyclerView, swipeRefresh,
          toolbar);
    }
    // Reached only by break. If bottomBeamIcon and toolbar are both absent, the message names
    // bottomBeamIcon, which is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
