/*
 * Keeps direct references to the views of the fragment_search_meals layout, so callers do not need
 * repeated id lookups. An instance is created in one of two ways: inflate builds the view tree and
 * passes it to bind, or a caller calls bind on a tree that is already inflated. bind resolves five
 * child ids in a fixed order and either builds the binding or throws. All fields are final and set
 * once by the private constructor, so each binding refers to exactly one view tree.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velrodor.R;
import com.velrodor.base.ui.search.SearchBarView;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;

/**
 * Views of fragment_search_meals.xml; the root is a ConstraintLayout.
 */
public final class FragmentSearchMealsBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return that type without a cast; bind casts the given
   * view to it, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView barcodeIcon;

  @NonNull
  public final SearchBarView searchBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentSearchMealsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView barcodeIcon, @NonNull SearchBarView searchBar,
      @NonNull TabLayout tabLayout, @NonNull CustomToolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.barcodeIcon = barcodeIcon;
    this.searchBar = searchBar;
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
  public static FragmentSearchMealsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout attributes from the XML are dropped until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchMealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams from the parent's layout
    // attributes without attaching the view; attaching is done by hand below. When attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_search_meals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchMealsBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written into id before its lookup, so when a lookup returns null the break leaves
    // id holding the first missing view in this order, and the views after it are not looked up.
    missingId: {
      id = R.id.barcodeIcon;
      ImageView barcodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (barcodeIcon == null) {
        break missingId;
      }

      id = R.id.searchBar;
      SearchBarView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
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
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentSearchMealsBinding((ConstraintLayout) rootView, barcodeIcon, searchBar,
          tabLayout, toolbar, viewPager);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
