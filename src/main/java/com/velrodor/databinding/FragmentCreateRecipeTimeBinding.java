/*
 * Binds the views of the recipe time layout to typed fields so callers need no id lookups. Either
 * inflate method builds the layout and hands its root to bind, which looks up each required child
 * by id and throws if any is absent. bind can also be called directly on a view inflated
 * elsewhere, but that view must be a NestedScrollView.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velrodor.R;
import com.velrodor.feature.common.view.SectionHeaderView;

public final class FragmentCreateRecipeTimeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputLayout cookTime;

  @NonNull
  public final TextInputEditText cookTimeInput;

  @NonNull
  public final TextInputLayout prepTime;

  @NonNull
  public final TextInputEditText prepTimeInput;

  /**
   * Holds the same object as rootView, since bind casts the root itself instead of looking up a
   * child.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SectionHeaderView timeHeader;

  /**
   * Only the outer layout is bound for total time; unlike cook and prep time, no inner input view
   * is exposed.
   */
  @NonNull
  public final TextInputLayout totalTime;

  private FragmentCreateRecipeTimeBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputLayout cookTime, @NonNull TextInputEditText cookTimeInput,
      @NonNull TextInputLayout prepTime, @NonNull TextInputEditText prepTimeInput,
      @NonNull NestedScrollView scrollView, @NonNull SectionHeaderView timeHeader,
      @NonNull TextInputLayout totalTime) {
    this.rootView = rootView;
    this.cookTime = cookTime;
    this.cookTimeInput = cookTimeInput;
    this.prepTime = prepTime;
    this.prepTimeInput = prepTimeInput;
    this.scrollView = scrollView;
    this.timeHeader = timeHeader;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateRecipeTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateRecipeTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false still lets it supply layout params, and the view
    // is then attached by hand; parent must be non-null when attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_create_recipe_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateRecipeTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is stored before each lookup so a break carries the id that failed; lookups run in
      // field order, so only the first missing view is reported.
      id = R.id.cookTime;
      TextInputLayout cookTime = ViewBindings.findChildViewById(rootView, id);
      if (cookTime == null) {
        break missingId;
      }

      id = R.id.cookTimeInput;
      TextInputEditText cookTimeInput = ViewBindings.findChildViewById(rootView, id);
      if (cookTimeInput == null) {
        break missingId;
      }

      id = R.id.prepTime;
      TextInputLayout prepTime = ViewBindings.findChildViewById(rootView, id);
      if (prepTime == null) {
        break missingId;
      }

      id = R.id.prepTimeInput;
      TextInputEditText prepTimeInput = ViewBindings.findChildViewById(rootView, id);
      if (prepTimeInput == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a NestedScrollView fails
      // here with a ClassCastException.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.timeHeader;
      SectionHeaderView timeHeader = ViewBindings.findChildViewById(rootView, id);
      if (timeHeader == null) {
        break missingId;
      }

      id = R.id.totalTime;
      TextInputLayout totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      return new FragmentCreateRecipeTimeBinding((NestedScrollView) rootView, cookTime,
          cookTimeInput, prepTime, prepTimeInput, scrollView, timeHeader, totalTime);
    }
    // Reached only through a break; turns the numeric id into its readable name, ending in
    // id/prepTime when that view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
