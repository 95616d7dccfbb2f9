/*
 * Binds the item_meal_header layout to typed final fields: a ConstraintLayout holding five text
 * views, including title, and one image. inflate builds the layout and hands the root to bind.
 * bind looks up six children in a fixed order and either returns a holder with all of them or
 * throws on the first absent one, so an instance always has every view.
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

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class ItemMealHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView calories;

  @NonNull
  public final MaterialTextView fat;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final MaterialTextView netCarbs;

  @NonNull
  public final MaterialTextView protein;

  @NonNull
  public final MaterialTextView title;

  private ItemMealHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView calories, @NonNull MaterialTextView fat,
      @NonNull ImageView moreIcon, @NonNull MaterialTextView netCarbs,
      @NonNull MaterialTextView protein, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.calories = calories;
    this.fat = fat;
    this.moreIcon = moreIcon;
    this.netCarbs = netCarbs;
    this.protein = protein;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMealHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMealHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the parent only supplies layout parameters. Attaching
    // is done by hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_meal_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere. Lookups search only below rootView, and each found
   * view is cast to the declared field type, so a mismatched class throws ClassCastException.
   */
  @NonNull
  public static ItemMealHeaderBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.calories;
      MaterialTextView calories = ViewBindings.findChildViewById(rootView, id);
      if (calories == null) {
        break missingId;
      }

      id = R.id.fat;
      MaterialTextView fat = ViewBindings.findChildViewById(rootView, id);
      if (fat == null) {
        break missingId;
      }

      id = R.id.moreIcon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.netCarbs;
      MaterialTextView netCarbs = ViewBindings.findChildViewById(rootView, id);
      if (netCarbs == null) {
        break missingId;
      }

      id = R.id.protein;
      MaterialTextView protein = ViewBindings.findChildViewById(rootView, id);
      if (protein == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root, and any other class fails here even when
      // all six children exist.
      return new ItemMealHeaderBinding((ConstraintLayout) rootView, calories, fat, moreIcon,
          netCarbs, protein, title);
    }
    // Names only the first missing view: for example, if fat is absent, id holds R.id.fat and
    // moreIcon, netCarbs, protein and title are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
