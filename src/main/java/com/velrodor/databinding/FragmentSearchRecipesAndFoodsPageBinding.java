/*
 * Keeps the views of the fragment_search_recipes_and_foods_page layout, including a
 * WaterTrackerBannerBinding for an included sub-layout. inflate creates the tree and delegates to
 * bind. bind resolves six ids in order, wraps the last view in its own binding, and then builds
 * the instance. If any required view is absent, bind reports the first one that is missing and
 * returns nothing. Fields are final and assigned only in the private constructor.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrodor.R;
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.base.ui.view.errorview.ErrorView;

/**
 * Views of fragment_search_recipes_and_foods_page.xml; the root is a ConstraintLayout.
 */
public final class FragmentSearchRecipesAndFoodsPageBinding implements ViewBinding {
  /**
   * The value getRoot returns. bind casts the view it is given to ConstraintLayout, so any other
   * root type fails there rather than later.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final NestedScrollView nestedErrorView;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Holds the binding of the included banner layout, not the banner's root View, so callers reach
   * the banner's own views through this object.
   */
  @NonNull
  public final WaterTrackerBannerBinding waterBanner;

  private FragmentSearchRecipesAndFoodsPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorView errorView, @NonNull NestedScrollView nestedErrorView,
      @NonNull ProgressView progressView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull WaterTrackerBannerBinding waterBanner) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.nestedErrorView = nestedErrorView;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.waterBanner = waterBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchRecipesAndFoodsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchRecipesAndFoodsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute LayoutParams; the view is not attached during inflation.
    // If attachToParent is true, parent must be non-null, since the view is then added to it
    // directly.
    View root = inflater.inflate(R.layout.fragment_search_recipes_and_foods_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchRecipesAndFoodsPageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a single failure exit. Any null lookup breaks out with id still
    // set to the view that was being searched for. Example: if errorView and nestedErrorView are
    // found but progressView is not, id is R.id.progressView at the throw.
    missingId: {
      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.nestedErrorView;
      NestedScrollView nestedErrorView = ViewBindings.findChildViewById(rootView, id);
      if (nestedErrorView == null) {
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

      id = R.id.waterBanner;
      // Looked up as a plain View because it is only the root of the included layout; its type is
      // decided by the nested binding below.
      View waterBanner = ViewBindings.findChildViewById(rootView, id);
      if (waterBanner == null) {
        break missingId;
      }
      // The included root is handed to the nested binding's bind, which works inside that subtree.
      // This step runs only after the null check above.
      WaterTrackerBannerBinding binding_waterBanner = WaterTrackerBannerBinding.bind(waterBanner);

      return new FragmentSearchRecipesAndFoodsPageBinding((ConstraintLayout) rootView, errorView,
          nestedErrorView, progressView, recyclerView, swipeRefreshLayout, binding_waterBanner);
    }
    // getResourceName converts the id into a name such as "package:id/entry" for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
