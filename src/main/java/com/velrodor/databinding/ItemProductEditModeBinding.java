/*
 * Binds item_product_edit_mode, a LinearLayout row with category, delete and drop-down icons, a
 * combined name-and-quantity text and a progress bar. inflate creates the row and delegates to
 * bind. bind finds each child in turn and builds the binding only when all five exist. Otherwise
 * it throws NullPointerException naming the first id it failed to find, so no field of a returned
 * instance is ever unset.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

/**
 * Views of item_product_edit_mode.xml; the root is a LinearLayout.
 */
public final class ItemProductEditModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three icon fields share the type ImageView and are told apart only by their ids. Swapping
   * ids in the layout would still bind without error.
   */
  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView dropDownIcon;

  @NonNull
  public final MaterialTextView nameAndQuantity;

  @NonNull
  public final ProgressBar progressBar;

  private ItemProductEditModeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView categoryIcon, @NonNull ImageView deleteIcon,
      @NonNull ImageView dropDownIcon, @NonNull MaterialTextView nameAndQuantity,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.categoryIcon = categoryIcon;
    this.deleteIcon = deleteIcon;
    this.dropDownIcon = dropDownIcon;
    this.nameAndQuantity = nameAndQuantity;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductEditModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductEditModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. parent is used for layout parameters, and the explicit
    // addView runs only when attachToParent is true, throwing NullPointerException for a null
    // parent.
    View root = inflater.inflate(R.layout.item_product_edit_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductEditModeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order categoryIcon, deleteIcon, dropDownIcon, nameAndQuantity,
    // progressBar. For example, if only dropDownIcon and progressBar are missing, the exception
    // names dropDownIcon.
    missingId: {
      id = R.id.categoryIcon;
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.deleteIcon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.dropDownIcon;
      ImageView dropDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropDownIcon == null) {
        break missingId;
      }

      id = R.id.nameAndQuantity;
      MaterialTextView nameAndQuantity = ViewBindings.findChildViewById(rootView, id);
      if (nameAndQuantity == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemProductEditModeBinding((LinearLayout) rootView, categoryIcon, deleteIcon,
          dropDownIcon, nameAndQuantity, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
