/*
 * Exposes the fifteen required child views of the fragment_customize_food layout, plus its
 * ConstraintLayout root, as typed final fields. The inflate methods build the layout and pass its
 * root to bind, which resolves each child by id in a fixed order and either returns a filled
 * binding or throws naming the first absent id. The constructor only stores what bind found, so an
 * instance holds a non-null view in every field.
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

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.base.ui.view.errorview.ErrorView;
import com.velrodor.base.ui.view.imageselector.ImageSelectorView;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;
import com.velrodor.feature.addingredient.view.NutrientsEditorView;
import com.velrodor.feature.common.view.SectionHeaderView;

public final class FragmentCustomizeFoodBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a layout only; no inner edit text for amount is exposed, so its text has to be
   * reached through the layout's own edit text.
   */
  @NonNull
  public final TextInputLayout amount;

  @NonNull
  public final TextInputLayout categories;

  /**
   * The autocomplete field inside categories; wrapper and field are both bound so the layout's
   * hint and error state and the field's text can be handled separately.
   */
  @NonNull
  public final MaterialAutoCompleteTextView categoriesEditText;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final ImageSelectorView imageSelector;

  @NonNull
  public final MaterialTextView infoText;

  @NonNull
  public final TextInputLayout name;

  @NonNull
  public final TextInputEditText nameEditText;

  /**
   * As with amount, only the outer layout is bound for notes.
   */
  @NonNull
  public final TextInputLayout notes;

  @NonNull
  public final NutrientsEditorView nutrientsEditor;

  @NonNull
  public final SectionHeaderView nutritionHeader;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final TextInputLayout units;

  @NonNull
  public final MaterialAutoCompleteTextView unitsEditText;

  /**
   * Receives views already checked by bind; being private, instances come only from bind or the
   * inflate methods that call it.
   */
  private FragmentCustomizeFoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout amount, @NonNull TextInputLayout categories,
      @NonNull MaterialAutoCompleteTextView categoriesEditText, @NonNull ErrorView errorView,
      @NonNull ImageSelectorView imageSelector, @NonNull MaterialTextView infoText,
      @NonNull TextInputLayout name, @NonNull TextInputEditText nameEditText,
      @NonNull TextInputLayout notes, @NonNull NutrientsEditorView nutrientsEditor,
      @NonNull SectionHeaderView nutritionHeader, @NonNull ProgressView progressView,
      @NonNull CustomToolbar toolbar, @NonNull TextInputLayout units,
      @NonNull MaterialAutoCompleteTextView unitsEditText) {
    this.rootView = rootView;
    this.amount = amount;
    this.categories = categories;
    this.categoriesEditText = categoriesEditText;
    this.errorView = errorView;
    this.imageSelector = imageSelector;
    this.infoText = infoText;
    this.name = name;
    this.nameEditText = nameEditText;
    this.notes = notes;
    this.nutrientsEditor = nutrientsEditor;
    this.nutritionHeader = nutritionHeader;
    this.progressView = progressView;
    this.toolbar = toolbar;
    this.units = units;
    this.unitsEditText = unitsEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomizeFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizeFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply; attaching is done with addView below,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_customize_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizeFoodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is assigned before its lookup so breaking out leaves the failed id in id; for
      // example, if toolbar is absent the block exits with id equal to R.id.toolbar, and units and
      // unitsEditText are never looked up.
      id = R.id.amount;
      TextInputLayout amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.categories;
      TextInputLayout categories = ViewBindings.findChildViewById(rootView, id);
      if (categories == null) {
        break missingId;
      }

      id = R.id.categoriesEditText;
      MaterialAutoCompleteTextView categoriesEditText = ViewBindings.findChildViewById(rootView, id);
      if (categoriesEditText == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.imageSelector;
      ImageSelectorView imageSelector = ViewBindings.findChildViewById(rootView, id);
      if (imageSelector == null) {
        break missingId;
      }

      id = R.id.infoText;
      MaterialTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputLayout name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      TextInputEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.notes;
      TextInputLayout notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.nutrientsEditor;
      NutrientsEditorView nutrientsEditor = ViewBindings.findChildViewById(rootView, id);
      if (nutrientsEditor == null) {
        break missingId;
      }

      id = R.id.nutritionHeader;
      SectionHeaderView nutritionHeader = ViewBindings.findChildViewById(rootView, id);
      if (nutritionHeader == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.units;
      TextInputLayout units = ViewBindings.findChildViewById(rootView, id);
      if (units == null) {
        break missingId;
      }

      id = R.id.unitsEditText;
      MaterialAutoCompleteTextView unitsEditText = ViewBindings.findChildViewById(rootView, id);
      if (unitsEditText == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a root that is not a ConstraintLayout
      // throws ClassCastException here even after every child was found.
      return new FragmentCustomizeFoodBinding((ConstraintLayout) rootView, amount, categories,
          categoriesEditText, errorView, imageSelector, infoText, name, nameEditText, notes,
          nutrientsEditor, nutritionHeader, progressView, toolbar, units, unitsEditText);
    }
    // Reached only through a break; getResourceName gives the readable package:id/name form, so a
    // missing toolbar yields a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
