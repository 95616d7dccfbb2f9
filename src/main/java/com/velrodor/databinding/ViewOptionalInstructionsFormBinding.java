/*
 * Binds a form with four meal-prep fields (breakfast, lunch, dinner and snack), each a
 * TextInputLayout paired with a TextInputEditText. inflate builds the layout and hands its root to
 * bind. bind resolves all eight views by id in a fixed order and stops at the first missing one.
 * The resulting object exposes each container and input as final fields, and getRoot returns the
 * ConstraintLayout root.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velrodor.R;

public final class ViewOptionalInstructionsFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each meal has two separate references: the TextInputLayout, which carries hint and error
   * display, and the TextInputEditText that holds the typed text.
   */
  @NonNull
  public final TextInputLayout breakfastMealPrep;

  @NonNull
  public final TextInputEditText breakfastMealPrepInput;

  @NonNull
  public final TextInputLayout dinnerMealPrep;

  @NonNull
  public final TextInputEditText dinnerMealPrepInput;

  @NonNull
  public final TextInputLayout lunchMealPrep;

  @NonNull
  public final TextInputEditText lunchMealPrepInput;

  @NonNull
  public final TextInputLayout snackMealPrep;

  @NonNull
  public final TextInputEditText snackMealPrepInput;

  /**
   * Reached only from bind, once all eight views have been found, so no field is ever null.
   */
  private ViewOptionalInstructionsFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout breakfastMealPrep,
      @NonNull TextInputEditText breakfastMealPrepInput, @NonNull TextInputLayout dinnerMealPrep,
      @NonNull TextInputEditText dinnerMealPrepInput, @NonNull TextInputLayout lunchMealPrep,
      @NonNull TextInputEditText lunchMealPrepInput, @NonNull TextInputLayout snackMealPrep,
      @NonNull TextInputEditText snackMealPrepInput) {
    this.rootView = rootView;
    this.breakfastMealPrep = breakfastMealPrep;
    this.breakfastMealPrepInput = breakfastMealPrepInput;
    this.dinnerMealPrep = dinnerMealPrep;
    this.dinnerMealPrepInput = dinnerMealPrepInput;
    this.lunchMealPrep = lunchMealPrep;
    this.lunchMealPrepInput = lunchMealPrepInput;
    this.snackMealPrep = snackMealPrep;
    this.snackMealPrepInput = snackMealPrepInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOptionalInstructionsFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets default layout parameters and the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOptionalInstructionsFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing; when attachToParent is true the root is added to parent
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_optional_instructions_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOptionalInstructionsFormBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and the first null breaks out with id still holding that
    // view's id. For example, if both breakfast views are found but dinnerMealPrep is missing, id
    // is R.id.dinnerMealPrep and the lunch and snack views are never searched.
    missingId: {
      id = R.id.breakfastMealPrep;
      TextInputLayout breakfastMealPrep = ViewBindings.findChildViewById(rootView, id);
      if (breakfastMealPrep == null) {
        break missingId;
      }

      id = R.id.breakfastMealPrepInput;
      TextInputEditText breakfastMealPrepInput = ViewBindings.findChildViewById(rootView, id);
      if (breakfastMealPrepInput == null) {
        break missingId;
      }

      id = R.id.dinnerMealPrep;
      TextInputLayout dinnerMealPrep = ViewBindings.findChildViewById(rootView, id);
      if (dinnerMealPrep == null) {
        break missingId;
      }

      id = R.id.dinnerMealPrepInput;
      TextInputEditText dinnerMealPrepInput = ViewBindings.findChildViewById(rootView, id);
      if (dinnerMealPrepInput == null) {
        break missingId;
      }

      id = R.id.lunchMealPrep;
      TextInputLayout lunchMealPrep = ViewBindings.findChildViewById(rootView, id);
      if (lunchMealPrep == null) {
        break missingId;
      }

      id = R.id.lunchMealPrepInput;
      TextInputEditText lunchMealPrepInput = ViewBindings.findChildViewById(rootView, id);
      if (lunchMealPrepInput == null) {
        break missingId;
      }

      id = R.id.snackMealPrep;
      TextInputLayout snackMealPrep = ViewBindings.findChildViewById(rootView, id);
      if (snackMealPrep == null) {
        break missingId;
      }

      id = R.id.snackMealPrepInput;
      TextInputEditText snackMealPrepInput = ViewBindings.findChildViewById(rootView, id);
      if (snackMealPrepInput == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout at the layout's root; otherwise a ClassCastException is
      // thrown instead of the missing-view error.
      return new ViewOptionalInstructionsFormBinding((ConstraintLayout) rootView,
          breakfastMealPrep, breakfastMealPrepInput, dinnerMealPrep, dinnerMealPrepInput,
          lunchMealPrep, lunchMealPrepInput, snackMealPrep, snackMealPrepInput);
    }
    // Turns the failing numeric id into its full resource name so the error message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
