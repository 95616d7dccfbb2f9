/*
 * Binds the item_empty_meal layout, whose root is a MaterialCardView containing an add-meal image
 * and text. bind looks up those two children by id and reuses the root itself as the card field.
 * It throws a NullPointerException naming the first missing child.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class ItemEmptyMealBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView addMeal;

  /**
   * This is always the same object as the root returned by getRoot.
   */
  @NonNull
  public final MaterialCardView addMealCard;

  @NonNull
  public final MaterialTextView addMealText;

  private ItemEmptyMealBinding(@NonNull MaterialCardView rootView, @NonNull ImageView addMeal,
      @NonNull MaterialCardView addMealCard, @NonNull MaterialTextView addMealText) {
    this.rootView = rootView;
    this.addMeal = addMeal;
    this.addMealCard = addMealCard;
    this.addMealText = addMealText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyMealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_empty_meal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyMealBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.addMeal;
      ImageView addMeal = ViewBindings.findChildViewById(rootView, id);
      if (addMeal == null) {
        break missingId;
      }

      // The card is the root itself, so it is taken by cast rather than found by id and has no
      // null check. findChildViewById searches below the root and would not return it.
      MaterialCardView addMealCard = (MaterialCardView) rootView;

      id = R.id.addMealText;
      MaterialTextView addMealText = ViewBindings.findChildViewById(rootView, id);
      if (addMealText == null) {
        break missingId;
      }

      // Both card arguments are the same cast of rootView.
      return new ItemEmptyMealBinding((MaterialCardView) rootView, addMeal, addMealCard,
          addMealText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
