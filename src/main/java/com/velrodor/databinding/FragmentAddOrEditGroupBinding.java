/*
 * Wraps the fragment_add_or_edit_group layout, exposing its name field, image selector, nutrient
 * group, list, scroll container, progress view and toolbar as non-null final fields. A caller
 * inflates through either inflate overload or binds an existing tree with bind. Either way bind
 * resolves the eight ids one after another, and either constructs the holder around the
 * ConstraintLayout root or throws for the first id it cannot find. Nothing is shared between
 * instances; each call produces its own.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velrodor.R;
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.base.ui.view.imageselector.ImageSelectorView;
import com.velrodor.base.ui.view.nutrientgroup.NutrientGroup;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;

public final class FragmentAddOrEditGroupBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. The cast in bind requires the layout's root to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText groupNameEditText;

  @NonNull
  public final TextInputLayout groupNameInputLayout;

  @NonNull
  public final ImageSelectorView imageSelector;

  @NonNull
  public final NutrientGroup nutrientsGroup;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomToolbar toolbar;

  private FragmentAddOrEditGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText groupNameEditText,
      @NonNull TextInputLayout groupNameInputLayout, @NonNull ImageSelectorView imageSelector,
      @NonNull NutrientGroup nutrientsGroup, @NonNull ProgressView progressView,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.groupNameEditText = groupNameEditText;
    this.groupNameInputLayout = groupNameInputLayout;
    this.imageSelector = imageSelector;
    this.nutrientsGroup = nutrientsGroup;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddOrEditGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root's layout_ attributes are not turned into
    // LayoutParams until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddOrEditGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root rather than the parent, which is
    // what bind must receive. When attachToParent is true, the addView call needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_add_or_edit_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddOrEditGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.groupNameEditText;
      // The edit text and its input layout are each searched for from rootView on their own;
      // neither is reached through the other, so both ids must exist in the tree.
      TextInputEditText groupNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (groupNameEditText == null) {
        break missingId;
      }

      id = R.id.groupNameInputLayout;
      TextInputLayout groupNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupNameInputLayout == null) {
        break missingId;
      }

      id = R.id.imageSelector;
      ImageSelectorView imageSelector = ViewBindings.findChildViewById(rootView, id);
      if (imageSelector == null) {
        break missingId;
      }

      id = R.id.nutrientsGroup;
      // The found view is cast to the declared class, so a view of another type with this id fails
      // with ClassCastException rather than a missing-view error.
      NutrientGroup nutrientsGroup = ViewBindings.findChildViewById(rootView, id);
      if (nutrientsGroup == null) {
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

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. If several views are absent, the earliest in
      // this sequence is the one reported; for example, groupNameEditText wins over toolbar.
      return new FragmentAddOrEditGroupBinding((ConstraintLayout) rootView, groupNameEditText,
          groupNameInputLayout, imageSelector, nutrientsGroup, progressView, recyclerView,
          scrollView, toolbar);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources,
    // which would replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
