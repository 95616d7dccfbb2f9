/*
 * Binds the fragment_move_or_copy_meal layout to twelve typed child views: three dropdown-style
 * fields, each an input layout with its own autocomplete text view, plus description and leftover
 * texts, a nutrient group, a progress view, a list and a toolbar. inflate builds the tree from the
 * layout resource and hands the root to bind. bind resolves every child by id in a fixed order and
 * passes them, in that order, to the private constructor. Any absent child aborts binding with an
 * exception naming that id, so a returned binding always has every field set.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.base.ui.view.nutrientgroup.NutrientGroup;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;

public final class FragmentMoveOrCopyMealBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as a ConstraintLayout, matching the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This text view and actionInputLayout are looked up under separate ids, so the layout must give
   * both of them ids; the same holds for the date and meal-type pairs.
   */
  @NonNull
  public final MaterialAutoCompleteTextView actionAutoCompleteTextView;

  @NonNull
  public final TextInputLayout actionInputLayout;

  @NonNull
  public final MaterialAutoCompleteTextView dateAutoCompleteTextView;

  @NonNull
  public final TextInputLayout dateInputLayout;

  @NonNull
  public final MaterialTextView descriptionTextView;

  @NonNull
  public final MaterialTextView leftoverInfoTextView;

  @NonNull
  public final MaterialAutoCompleteTextView mealTypeAutoCompleteTextView;

  @NonNull
  public final TextInputLayout mealTypeInputLayout;

  /**
   * NutrientGroup is a project view class; bind only requires that the view under nutrientsGroup
   * can be assigned to it.
   */
  @NonNull
  public final NutrientGroup nutrientsGroup;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Only bind calls this constructor, after every lookup has returned non-null, so the fields are
   * fixed once set and never null.
   */
  private FragmentMoveOrCopyMealBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialAutoCompleteTextView actionAutoCompleteTextView,
      @NonNull TextInputLayout actionInputLayout,
      @NonNull MaterialAutoCompleteTextView dateAutoCompleteTextView,
      @NonNull TextInputLayout dateInputLayout, @NonNull MaterialTextView descriptionTextView,
      @NonNull MaterialTextView leftoverInfoTextView,
      @NonNull MaterialAutoCompleteTextView mealTypeAutoCompleteTextView,
      @NonNull TextInputLayout mealTypeInputLayout, @NonNull NutrientGroup nutrientsGroup,
      @NonNull ProgressView progressView, @NonNull RecyclerView recyclerView,
      @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.actionAutoCompleteTextView = actionAutoCompleteTextView;
    this.actionInputLayout = actionInputLayout;
    this.dateAutoCompleteTextView = dateAutoCompleteTextView;
    this.dateInputLayout = dateInputLayout;
    this.descriptionTextView = descriptionTextView;
    this.leftoverInfoTextView = leftoverInfoTextView;
    this.mealTypeAutoCompleteTextView = mealTypeAutoCompleteTextView;
    this.mealTypeInputLayout = mealTypeInputLayout;
    this.nutrientsGroup = nutrientsGroup;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoveOrCopyMealBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoveOrCopyMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true, the root is added with
    // addView afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_move_or_copy_meal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoveOrCopyMealBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, while id
    // keeps the value of the lookup that failed.
    missingId: {
      id = R.id.actionAutoCompleteTextView;
      // The view's class comes from the declared variable type, so a view of another class under
      // this id throws ClassCastException here instead of breaking out.
      MaterialAutoCompleteTextView actionAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.actionInputLayout;
      TextInputLayout actionInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionInputLayout == null) {
        break missingId;
      }

      id = R.id.dateAutoCompleteTextView;
      MaterialAutoCompleteTextView dateAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.dateInputLayout;
      TextInputLayout dateInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateInputLayout == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      MaterialTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.leftoverInfoTextView;
      MaterialTextView leftoverInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftoverInfoTextView == null) {
        break missingId;
      }

      id = R.id.mealTypeAutoCompleteTextView;
      MaterialAutoCompleteTextView mealTypeAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (mealTypeAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.mealTypeInputLayout;
      TextInputLayout mealTypeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mealTypeInputLayout == null) {
        break missingId;
      }

      id = R.id.nutrientsGroup;
      NutrientGroup nutrientsGroup = ViewBindings.findChildViewById(rootView, id);
      if (nutrientsGroup == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The recyclerView and toolbar ids are checked last, so when an earlier view is also absent
      // the message names that earlier one instead.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which is alphabetical by field name. A
      // root that is not a ConstraintLayout fails with ClassCastException.
      return new FragmentMoveOrCopyMealBinding((ConstraintLayout) rootView,
          actionAutoCompleteTextView, actionInputLayout, dateAutoCompleteTextView, dateInputLayout,
          descriptionTextView, leftoverInfoTextView, mealTypeAutoCompleteTextView,
          mealTypeInputLayout, nutrientsGroup, progressView, recyclerView, toolbar);
    }
    // Only reached by break. getResourceName gives the full name of the failing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
