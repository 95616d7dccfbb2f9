/*
 * Binds the fragment_more layout, an app bar, logo image, progress view, list and toolbar, to
 * typed fields. inflate builds the tree and calls bind, which finds each required child by id in a
 * fixed order and builds the binding only when all five exist. The first absent child ends the
 * lookups with an exception that names its resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.velrodor.R;
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;

public final class FragmentMoreBinding implements ViewBinding {
  /**
   * Exposed through getRoot only; its type matches the cast that bind applies to the root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView logoNavbarImage;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final RecyclerView recyclerViewMoreFragment;

  @NonNull
  public final CustomToolbar toolbar;

  private FragmentMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView logoNavbarImage,
      @NonNull ProgressView progressView, @NonNull RecyclerView recyclerViewMoreFragment,
      @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.logoNavbarImage = logoNavbarImage;
    this.progressView = progressView;
    this.recyclerViewMoreFragment = recyclerViewMoreFragment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately by addView, so a
    // true attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before the lookup, which lets the code after the block report exactly
    // which lookup failed.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.logo_navbar_image;
      // The lookup's return type is taken from the declared variable, so a view of another class
      // under this id fails at the assignment with ClassCastException.
      ImageView logoNavbarImage = ViewBindings.findChildViewById(rootView, id);
      if (logoNavbarImage == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recyclerViewMoreFragment;
      RecyclerView recyclerViewMoreFragment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMoreFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed.
      return new FragmentMoreBinding((ConstraintLayout) rootView, appBarLayout, logoNavbarImage,
          progressView, recyclerViewMoreFragment, toolbar);
    }
    // getResourceName expands the numeric id into its package-qualified resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
