/*
 * Exposes the views of a bottom sheet layout as typed, non-null fields: a title and three option
 * rows, each paired with its own text view. Instances are created only through bind, either
 * directly on an existing root or through the inflate overloads, which build the layout and then
 * bind it. bind looks up each required child in a fixed order and throws on the first one it
 * cannot find, so a returned binding always has every field set.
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

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class BottomsheetCustomizeRecipeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView bsTitle;

  @NonNull
  public final ConstraintLayout firstOption;

  @NonNull
  public final MaterialTextView firstOptionText;

  @NonNull
  public final ConstraintLayout secondOption;

  @NonNull
  public final MaterialTextView secondOptionText;

  @NonNull
  public final ConstraintLayout thirdOption;

  @NonNull
  public final MaterialTextView thirdOptionText;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private BottomsheetCustomizeRecipeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView bsTitle, @NonNull ConstraintLayout firstOption,
      @NonNull MaterialTextView firstOptionText, @NonNull ConstraintLayout secondOption,
      @NonNull MaterialTextView secondOptionText, @NonNull ConstraintLayout thirdOption,
      @NonNull MaterialTextView thirdOptionText) {
    this.rootView = rootView;
    this.bsTitle = bsTitle;
    this.firstOption = firstOption;
    this.firstOptionText = firstOptionText;
    this.secondOption = secondOption;
    this.secondOptionText = secondOptionText;
    this.thirdOption = thirdOption;
    this.thirdOptionText = thirdOptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetCustomizeRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetCustomizeRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false even when a parent is given, so the inflater returns the sheet's
    // own root, which bind needs, and uses the parent only to build layout parameters.
    View root = inflater.inflate(R.layout.bottomsheet_customize_recipe, parent, false);
    if (attachToParent) {
      // Adding the view happens only on request; a true flag with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetCustomizeRecipeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Setting id before each lookup means a break leaves it naming the first missing view in this
    // order, for example firstOptionText when both it and thirdOption are absent.
    missingId: {
      id = R.id.bs_title;
      MaterialTextView bsTitle = ViewBindings.findChildViewById(rootView, id);
      if (bsTitle == null) {
        break missingId;
      }

      id = R.id.firstOption;
      ConstraintLayout firstOption = ViewBindings.findChildViewById(rootView, id);
      if (firstOption == null) {
        break missingId;
      }

      id = R.id.firstOptionText;
      MaterialTextView firstOptionText = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionText == null) {
        break missingId;
      }

      id = R.id.secondOption;
      ConstraintLayout secondOption = ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) {
        break missingId;
      }

      id = R.id.secondOptionText;
      MaterialTextView secondOptionText = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionText == null) {
        break missingId;
      }

      id = R.id.thirdOption;
      ConstraintLayout thirdOption = ViewBindings.findChildViewById(rootView, id);
      if (thirdOption == null) {
        break missingId;
      }

      id = R.id.thirdOptionText;
      MaterialTextView thirdOptionText = ViewBindings.findChildViewById(rootView, id);
      if (thirdOptionText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's top element is a ConstraintLayout.
      return new BottomsheetCustomizeRecipeBinding((ConstraintLayout) rootView, bsTitle,
          firstOption, firstOptionText, secondOption, secondOptionText, thirdOption,
          thirdOptionText);
    }
    // Runs only after a lookup returned null. It resolves the id to its resource name so the
    // exception message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
