/*
 * Binds the item_simple_ingredient layout, a ConstraintLayout holding an add button, a category
 * image and a name text. Construction always goes through bind, reached either directly for an
 * existing view or through inflate. bind resolves the three children in order and throws with the
 * missing id's resource name if one is absent.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class ItemSimpleIngredientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageButton rather than a plain ImageView, so it is focusable and clickable by default.
   */
  @NonNull
  public final ImageButton addProductIcon;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final MaterialTextView name;

  private ItemSimpleIngredientBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton addProductIcon, @NonNull ImageView categoryImage,
      @NonNull MaterialTextView name) {
    this.rootView = rootView;
    this.addProductIcon = addProductIcon;
    this.categoryImage = categoryImage;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleIngredientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleIngredientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching is left to the following check. This
    // way bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_simple_ingredient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleIngredientBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addProductIcon;
      ImageButton addProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (addProductIcon == null) {
        break missingId;
      }

      id = R.id.categoryImage;
      ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is handed a root other than a
      // ConstraintLayout, even when all three children exist.
      return new ItemSimpleIngredientBinding((ConstraintLayout) rootView, addProductIcon,
          categoryImage, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
