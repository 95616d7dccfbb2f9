/*
 * Gathers seven child views of one layout into final fields: a story view, a divider, error and
 * progress views, a TabLayout, a toolbar and a ViewPager2. The inflate overloads inflate the
 * layout, optionally add it to a parent, and then call bind. bind checks every ID in a fixed order
 * before constructing anything, so an instance only exists when all seven views were found.
 * Neither method links the tabs to the pager; callers receive them as separate fields.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velrodor.R;
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.base.ui.view.errorview.ErrorView;
import com.velrodor.base.ui.view.story.CustomStoryView;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;

/**
 * Views of fragment_choose_subscription.xml; the root is a ConstraintLayout.
 */
public final class FragmentChooseSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomStoryView customStory;

  /**
   * Declared as a plain View, so the lookup accepts whatever widget type carries this ID in the
   * layout.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentChooseSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomStoryView customStory, @NonNull View divider, @NonNull ErrorView errorView,
      @NonNull ProgressView progressView, @NonNull TabLayout tabLayout,
      @NonNull CustomToolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.customStory = customStory;
    this.divider = divider;
    this.errorView = errorView;
    this.progressView = progressView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater regardless of attachToParent; attaching is done by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_choose_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break from any step leaves the exception code
    // with exactly the ID that failed. If customStory is missing, none of the six later IDs are
    // searched.
    missingId: {
      id = R.id.customStory;
      CustomStoryView customStory = ViewBindings.findChildViewById(rootView, id);
      if (customStory == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // This is the last lookup, so reaching the constructor means all seven finds returned
      // non-null views.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. Binding a view whose root is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view message.
      return new FragmentChooseSubscriptionBinding((ConstraintLayout) rootView, customStory,
          divider, errorView, progressView, tabLayout, toolbar, viewPager);
    }
    // Builds a message such as "Missing required view with ID: " followed by the package-qualified
    // name that getResourceName returns for id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
