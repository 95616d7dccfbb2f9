/*
 * Binds the fragment_add_grocery_item layout to nine typed child views: four TextInputLayouts, two
 * MaterialAutoCompleteTextViews, a button, a ProgressView and a toolbar. Either inflate overload
 * loads the layout and forwards its root to bind. bind searches the root for each id in
 * alphabetical order and creates the binding only when all nine are found. The views are public
 * final fields, so callers reach them directly instead of searching by id, and getRoot hands back
 * the root for display.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.velrodor.R;
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;

public final class FragmentAddGroceryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field is matched to the layout id of the same name, so renaming an id in the layout
   * without the matching change here makes bind fail.
   */
  @NonNull
  public final MaterialButton addProduct;

  @NonNull
  public final TextInputLayout amountInput;

  @NonNull
  public final MaterialAutoCompleteTextView categoryEditText;

  @NonNull
  public final TextInputLayout categoryInput;

  @NonNull
  public final MaterialAutoCompleteTextView nameEditText;

  @NonNull
  public final TextInputLayout nameInput;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final TextInputLayout unitsInput;

  /**
   * Only bind calls this, and only once every lookup has returned a view, so all nine fields are
   * non-null.
   */
  private FragmentAddGroceryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addProduct, @NonNull TextInputLayout amountInput,
      @NonNull MaterialAutoCompleteTextView categoryEditText,
      @NonNull TextInputLayout categoryInput, @NonNull MaterialAutoCompleteTextView nameEditText,
      @NonNull TextInputLayout nameInput, @NonNull ProgressView progressView,
      @NonNull CustomToolbar toolbar, @NonNull TextInputLayout unitsInput) {
    this.rootView = rootView;
    this.addProduct = addProduct;
    this.amountInput = amountInput;
    this.categoryEditText = categoryEditText;
    this.categoryInput = categoryInput;
    this.nameEditText = nameEditText;
    this.nameInput = nameInput;
    this.progressView = progressView;
    this.toolbar = toolbar;
    this.unitsInput = unitsInput;
  }

  /**
   * Returns the root that bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddGroceryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the returned root is not yet part of any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddGroceryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the layout root rather than the parent; a non-null
    // parent still lends its layout params to that root.
    View root = inflater.inflate(R.layout.fragment_add_grocery_item, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddGroceryItemBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so the id of a failed lookup is still available after the
    // break.
    int id;
    // Any null lookup breaks out immediately, skipping the remaining searches and the constructor
    // call.
    missingId: {
      id = R.id.addProduct;
      MaterialButton addProduct = ViewBindings.findChildViewById(rootView, id);
      if (addProduct == null) {
        break missingId;
      }

      id = R.id.amountInput;
      TextInputLayout amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.categoryEditText;
      // The generic lookup is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException rather than breaking out.
      MaterialAutoCompleteTextView categoryEditText = ViewBindings.findChildViewById(rootView, id);
      if (categoryEditText == null) {
        break missingId;
      }

      id = R.id.categoryInput;
      TextInputLayout categoryInput = ViewBindings.findChildViewById(rootView, id);
      if (categoryInput == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      MaterialAutoCompleteTextView nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.nameInput;
      TextInputLayout nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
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

      id = R.id.unitsInput;
      TextInputLayout unitsInput = ViewBindings.findChildViewById(rootView, id);
      if (unitsInput == null) {
        break missingId;
      }

      // Requires the root itself to be a ConstraintLayout; otherwise this cast throws
      // ClassCastException.
      return new FragmentAddGroceryItemBinding((ConstraintLayout) rootView, addProduct, amountInput,
          categoryEditText, categoryInput, nameEditText, nameInput, progressView, toolbar,
          unitsInput);
    }
    // Example: if nameEditText is missing, the four lookups before it succeed and id equals
    // R.id.nameEditText here. The message names it, and nameInput, progressView, toolbar and
    // unitsInput are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
