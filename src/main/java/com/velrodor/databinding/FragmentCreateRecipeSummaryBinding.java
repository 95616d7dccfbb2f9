/*
 * Binds the recipe summary layout: an image selector, an info text, and name and description
 * inputs, each made of a TextInputLayout plus its TextInputEditText. inflate inflates the layout
 * and passes its root to bind. bind checks six ids in turn and throws on the first one that is
 * missing.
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
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.base.ui.view.imageselector.ImageSelectorView;

public final class FragmentCreateRecipeSummaryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageSelectorView imageSelector;

  @NonNull
  public final MaterialTextView infoText;

  /**
   * The layout and the edit text are separate fields with separate ids, and bind needs all four
   * for description and name.
   */
  @NonNull
  public final TextInputEditText recipeDescriptionEditText;

  @NonNull
  public final TextInputLayout recipeDescriptionInputLayout;

  @NonNull
  public final TextInputEditText recipeNameEditText;

  @NonNull
  public final TextInputLayout recipeNameInputLayout;

  @NonNull
  public final NestedScrollView scrollView;

  private FragmentCreateRecipeSummaryBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageSelectorView imageSelector, @NonNull MaterialTextView infoText,
      @NonNull TextInputEditText recipeDescriptionEditText,
      @NonNull TextInputLayout recipeDescriptionInputLayout,
      @NonNull TextInputEditText recipeNameEditText,
      @NonNull TextInputLayout recipeNameInputLayout, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.imageSelector = imageSelector;
    this.infoText = infoText;
    this.recipeDescriptionEditText = recipeDescriptionEditText;
    this.recipeDescriptionInputLayout = recipeDescriptionInputLayout;
    this.recipeNameEditText = recipeNameEditText;
    this.recipeNameInputLayout = recipeNameInputLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateRecipeSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateRecipeSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params from parent.
    // The addView below then does the actual attach.
    View root = inflater.inflate(R.layout.fragment_create_recipe_summary, parent, false);
    // attachToParent set to true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Reports only the first missing id, in field order, e.g. "Missing required view with ID:
   * com.velrodor:id/recipeNameEditText". rootView must itself be a NestedScrollView. This is
   * checked by cast rather than by id, so a wrong root type throws ClassCastException, not
   * NullPointerException.
   */
  @NonNull
  public static FragmentCreateRecipeSummaryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The block exits at the first null, so once one view is missing, later ids are never queried.
    missingId: {
      id = R.id.imageSelector;
      // The generic lookup casts at assignment, so a view with this id but another class throws
      // ClassCastException rather than the missing-view exception.
      ImageSelectorView imageSelector = ViewBindings.findChildViewById(rootView, id);
      if (imageSelector == null) {
        break missingId;
      }

      id = R.id.infoText;
      MaterialTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.recipeDescriptionEditText;
      TextInputEditText recipeDescriptionEditText = ViewBindings.findChildViewById(rootView, id);
      if (recipeDescriptionEditText == null) {
        break missingId;
      }

      id = R.id.recipeDescriptionInputLayout;
      TextInputLayout recipeDescriptionInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipeDescriptionInputLayout == null) {
        break missingId;
      }

      id = R.id.recipeNameEditText;
      TextInputEditText recipeNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (recipeNameEditText == null) {
        break missingId;
      }

      id = R.id.recipeNameInputLayout;
      TextInputLayout recipeNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipeNameInputLayout == null) {
        break missingId;
      }

      // No lookup is made: scrollView is the root itself. binding.scrollView and getRoot() are one
      // object, and no scrollView id is checked.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // rootView is cast a second time for the root argument, and both casts give the same object
      // as scrollView.
      return new FragmentCreateRecipeSummaryBinding((NestedScrollView) rootView, imageSelector,
          infoText, recipeDescriptionEditText, recipeDescriptionInputLayout, recipeNameEditText,
          recipeNameInputLayout, scrollView);
    }
    // The message is built from the id assigned just before the break, which is the first missing
    // view in field order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
