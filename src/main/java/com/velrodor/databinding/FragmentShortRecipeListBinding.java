/*
 * Binds the short recipe list layout to typed view references. Inflation and binding proceed in
 * three steps: inflate builds the view tree from the layout resource, bind then looks up each
 * required child by ID, and the private constructor stores the results. The finished object holds
 * the root and seven public fields, one of which is a nested binding for the water tracker banner.
 * None of these fields can be null. If any required ID is absent, bind throws a
 * NullPointerException that names the resource, so no partial binding is ever returned.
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
import com.velrodor.base.ui.view.toolbar.CustomToolbar;

public final class FragmentShortRecipeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addCustomRecipe;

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
   * Holds the banner's own binding object rather than a raw view, so the banner's children are
   * reached through this field.
   */
  @NonNull
  public final WaterTrackerBannerBinding waterBanner;

  private FragmentShortRecipeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addCustomRecipe, @NonNull ErrorView errorView,
      @NonNull ProgressView progressView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull CustomToolbar toolbar,
      @NonNull WaterTrackerBannerBinding waterBanner) {
    this.rootView = rootView;
    this.addCustomRecipe = addCustomRecipe;
    this.errorView = errorView;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.waterBanner = waterBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortRecipeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortRecipeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the check below, so the root is added to the parent at most once.
    View root = inflater.inflate(R.layout.fragment_short_recipe_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentShortRecipeListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below, reporting its ID.
    int id;
    missingId: {
      id = R.id.addCustomRecipe;
      FloatingActionButton addCustomRecipe = ViewBindings.findChildViewById(rootView, id);
      if (addCustomRecipe == null) {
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

      id = R.id.waterBanner;
      // The banner is found as a plain View and wrapped by WaterTrackerBannerBinding.bind only
      // after every earlier lookup has succeeded.
      View waterBanner = ViewBindings.findChildViewById(rootView, id);
      if (waterBanner == null) {
        break missingId;
      }
      WaterTrackerBannerBinding binding_waterBanner = WaterTrackerBannerBinding.bind(waterBanner);

      // This cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentShortRecipeListBinding((ConstraintLayout) rootView, addCustomRecipe,
          errorView, progressView, recyclerView, swipeRefresh, toolbar, binding_waterBanner);
    }
    // id still holds the ID assigned just before the break. For example, if swipeRefresh is
    // absent, the lookups for addCustomRecipe through recyclerView have passed and id equals
    // R.id.swipeRefresh, so that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
