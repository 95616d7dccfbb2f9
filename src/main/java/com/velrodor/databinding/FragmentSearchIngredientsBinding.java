/*
 * Binds the ingredient search layout: back and barcode icons, a search bar, a RecyclerView, and
 * progress and error views. Every instance comes from bind, which resolves the six IDs in the
 * order backIcon, barcodeIcon, errorView, progressView, recyclerView, searchBar. If any view is
 * absent, binding fails with a NullPointerException giving that resource name and no instance is
 * created. Otherwise all six references point into the one root tree.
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

import com.velrodor.R;
import com.velrodor.base.ui.search.SearchBarView;
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.base.ui.view.errorview.ErrorView;

/**
 * Views of fragment_search_ingredients.xml; the root is a ConstraintLayout.
 */
public final class FragmentSearchIngredientsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView barcodeIcon;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchBarView searchBar;

  /**
   * Private, so every instance comes from bind, and each argument has already passed a null check
   * there.
   */
  private FragmentSearchIngredientsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull ImageView barcodeIcon, @NonNull ErrorView errorView,
      @NonNull ProgressView progressView, @NonNull RecyclerView recyclerView,
      @NonNull SearchBarView searchBar) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.barcodeIcon = barcodeIcon;
    this.errorView = errorView;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchIngredientsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchIngredientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_ingredients, parent, false);
    // When attachToParent is true, the root is added as parent's last child, so parent must then
    // be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchIngredientsBinding bind(@NonNull View rootView) {
    int id;
    // For example, with backIcon present but barcodeIcon missing, id is R.id.barcodeIcon at the
    // break. The message then names barcodeIcon, and the remaining four lookups are skipped.
    missingId: {
      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.barcodeIcon;
      ImageView barcodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (barcodeIcon == null) {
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

      id = R.id.searchBar;
      SearchBarView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the last step, so a root of another type throws
      // ClassCastException only after all lookups succeed.
      return new FragmentSearchIngredientsBinding((ConstraintLayout) rootView, backIcon,
          barcodeIcon, errorView, progressView, recyclerView, searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
