/*
 * Binds the fragment_add_ingredient layout to fifteen typed child views. Besides Material text
 * inputs and a NestedScrollView, these include ErrorView, NutrientsEditorView and
 * SectionHeaderView. inflate loads the layout and passes its root to bind. bind searches for each
 * id in alphabetical order of the field names and stops at the first missing one with a
 * NullPointerException carrying that id's resource name. Only when all fifteen are found does it
 * call the private constructor, so a returned binding never holds a null field, and the root must
 * be a ConstraintLayout or the final cast fails.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.base.ui.view.errorview.ErrorView;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;
import com.velrodor.feature.addingredient.view.NutrientsEditorView;
import com.velrodor.feature.common.view.SectionHeaderView;

public final class FragmentAddIngredientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field corresponds to the layout id with the same name; renaming either side without the
   * other makes bind throw for that id.
   */
  @NonNull
  public final MaterialTextView addIngredientInfo;

  @NonNull
  public final TextInputLayout amount;

  @NonNull
  public final TextInputLayout categories;

  @NonNull
  public final MaterialAutoCompleteTextView categoriesEditText;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final TextInputLayout name;

  @NonNull
  public final MaterialAutoCompleteTextView nameEditText;

  @NonNull
  public final TextInputLayout notes;

  @NonNull
  public final NutrientsEditorView nutrientsEditor;

  @NonNull
  public final SectionHeaderView nutritionHeader;

  @NonNull
  public final ProgressView progressView;

  /**
   * Found by id anywhere under the root, so the lookup succeeds whether it is a direct child of
   * the root or nested deeper.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final TextInputLayout units;

  @NonNull
  public final MaterialAutoCompleteTextView unitsEditText;

  /**
   * Private and reached only from bind after all fifteen lookups succeed; the fields are final, so
   * the view references never change afterwards.
   */
  private FragmentAddIngredientBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView addIngredientInfo, @NonNull TextInputLayout amount,
      @NonNull TextInputLayout categories,
      @NonNull MaterialAutoCompleteTextView categoriesEditText, @NonNull ErrorView errorView,
      @NonNull TextInputLayout name, @NonNull MaterialAutoCompleteTextView nameEditText,
      @NonNull TextInputLayout notes, @NonNull NutrientsEditorView nutrientsEditor,
      @NonNull SectionHeaderView nutritionHeader, @NonNull ProgressView progressView,
      @NonNull NestedScrollView scrollView, @NonNull CustomToolbar toolbar,
      @NonNull TextInputLayout units, @NonNull MaterialAutoCompleteTextView unitsEditText) {
    this.rootView = rootView;
    this.addIngredientInfo = addIngredientInfo;
    this.amount = amount;
    this.categories = categories;
    this.categoriesEditText = categoriesEditText;
    this.errorView = errorView;
    this.name = name;
    this.nameEditText = nameEditText;
    this.notes = notes;
    this.nutrientsEditor = nutrientsEditor;
    this.nutritionHeader = nutritionHeader;
    this.progressView = progressView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.units = units;
    this.unitsEditText = unitsEditText;
  }

  /**
   * Returns the ConstraintLayout that bind received, the view to place on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddIngredientBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to add the root to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddIngredientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so bind always gets this
    // layout's root; a non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_add_ingredient, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddIngredientBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so the id of the failed lookup is still readable after the
    // break.
    int id;
    // Each lookup breaks out on null, so the remaining searches and the constructor call are
    // skipped after the first missing view.
    missingId: {
      id = R.id.addIngredientInfo;
      MaterialTextView addIngredientInfo = ViewBindings.findChildViewById(rootView, id);
      if (addIngredientInfo == null) {
        break missingId;
      }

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

      id = R.id.name;
      TextInputLayout name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      MaterialAutoCompleteTextView nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.notes;
      TextInputLayout notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      // Custom view types are matched only by id. The result is cast on assignment, so a different
      // class under this id throws ClassCastException instead of reaching the missing-view path.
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

      // The unchecked cast throws ClassCastException if the layout root is not a ConstraintLayout,
      // even when every child was found.
      return new FragmentAddIngredientBinding((ConstraintLayout) rootView, addIngredientInfo,
          amount, categories, categoriesEditText, errorView, name, nameEditText, notes,
          nutrientsEditor, nutritionHeader, progressView, scrollView, toolbar, units,
          unitsEditText);
    }
    // Example: if only nutrientsEditor is absent, the eight lookups before it succeed and id
    // equals R.id.nutrientsEditor here. The message names it, and the six views after it in order
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
