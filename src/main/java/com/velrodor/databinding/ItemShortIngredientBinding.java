/*
 * Holds typed references to the six child views of the item_short_ingredient layout: two image
 * views, a card, a checkbox, an ellipsizing notes text and a title. The inflate overloads create
 * the layout and pass its root to bind. bind looks up every child by id once and fails fast if any
 * is absent. The resulting object is immutable and exposes the views as public final fields.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.base.ui.view.ellippsize.EllipsizingTextView;

public final class ItemShortIngredientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addIngredient;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final EllipsizingTextView notes;

  @NonNull
  public final MaterialTextView title;

  private ItemShortIngredientBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addIngredient, @NonNull MaterialCardView cardView,
      @NonNull MaterialCheckBox checkbox, @NonNull ImageView delete,
      @NonNull EllipsizingTextView notes, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.addIngredient = addIngredient;
    this.cardView = cardView;
    this.checkbox = checkbox;
    this.delete = delete;
    this.notes = notes;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortIngredientBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive the root's layout params from, so
    // the root gets none until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortIngredientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_short_ingredient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortIngredientBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break the error names the first id that was
    // not found.
    int id;
    missingId: {
      id = R.id.addIngredient;
      ImageView addIngredient = ViewBindings.findChildViewById(rootView, id);
      if (addIngredient == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.checkbox;
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.notes;
      EllipsizingTextView notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; binding any other view type throws
      // ClassCastException here, after all six lookups have succeeded.
      return new ItemShortIngredientBinding((ConstraintLayout) rootView, addIngredient, cardView,
          checkbox, delete, notes, title);
    }
    // getResourceName yields the full package:type/entry form, for example
    // com.velrodor:id/checkbox when the checkbox lookup is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
