/*
 * Binds the item_meal_empty_section layout, whose root is a LinearLayout rather than a
 * ConstraintLayout, to two typed child views. inflate builds the layout and passes its root to
 * bind. bind finds addMeal and then secondLayout by id and throws on the first one missing.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class ItemMealEmptySectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A text view here, unlike the image view of the same name in ItemMealBinding: the two holders
   * share this id but not its type.
   */
  @NonNull
  public final MaterialTextView addMeal;

  @NonNull
  public final LinearLayout secondLayout;

  private ItemMealEmptySectionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView addMeal, @NonNull LinearLayout secondLayout) {
    this.rootView = rootView;
    this.addMeal = addMeal;
    this.secondLayout = secondLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMealEmptySectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMealEmptySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout parameters. Attaching below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_meal_empty_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMealEmptySectionBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.addMeal;
      MaterialTextView addMeal = ViewBindings.findChildViewById(rootView, id);
      if (addMeal == null) {
        break missingId;
      }

      id = R.id.secondLayout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both
      // children are found.
      return new ItemMealEmptySectionBinding((LinearLayout) rootView, addMeal, secondLayout);
    }
    // When addMeal is missing, id holds R.id.addMeal and secondLayout is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
