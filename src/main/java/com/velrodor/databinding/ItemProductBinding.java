/*
 * Binds item_product, a ConstraintLayout row with a checkbox, name and quantity texts, a progress
 * bar and an icon. inflate builds the row from the layout and hands it to bind. Callers that
 * already own the tree can call bind directly. bind finds all five children in a fixed order, and
 * a missing one ends the search with a NullPointerException naming its id, so the returned binding
 * never holds an unset field.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

/**
 * Views of item_product.xml; the root is a ConstraintLayout.
 */
public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialTextView quantity;

  @NonNull
  public final ImageView trolleyIcon;

  private ItemProductBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCheckBox checkbox,
      @NonNull MaterialTextView name, @NonNull ProgressBar progressBar,
      @NonNull MaterialTextView quantity, @NonNull ImageView trolleyIcon) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.name = name;
    this.progressBar = progressBar;
    this.quantity = quantity;
    this.trolleyIcon = trolleyIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflation alone never adds the view. parent still supplies
    // layout parameters, and addView attaches the view only for attachToParent true, throwing
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    int id;
    // The check order is checkbox, name, progressBar, quantity, trolleyIcon. id holds the last id
    // tried when a break exits the block. For example, with quantity and trolleyIcon both absent,
    // quantity is reported.
    missingId: {
      id = R.id.checkbox;
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.quantity;
      MaterialTextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.trolleyIcon;
      ImageView trolleyIcon = ViewBindings.findChildViewById(rootView, id);
      if (trolleyIcon == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all lookups. A differently rooted tree throws
      // ClassCastException here, not the missing-view exception.
      return new ItemProductBinding((ConstraintLayout) rootView, checkbox, name, progressBar,
          quantity, trolleyIcon);
    }
    // getResourceName converts the numeric id to its readable package:type/entry name. It throws
    // Resources.NotFoundException if the id is not in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
