/*
 * Gives typed access to the item_total_time layout: a FlexboxLayout holding prepTime, cookTime and
 * totalTime text views plus plusImage and equalsImage. The inflate overloads create the tree and
 * pass it to bind. bind verifies all five children in the order cookTime, equalsImage, plusImage,
 * prepTime, totalTime. The constructor then stores them in final fields that stay tied to this one
 * view tree.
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

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class ItemTotalTimeBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final MaterialTextView cookTime;

  @NonNull
  public final ImageView equalsImage;

  @NonNull
  public final ImageView plusImage;

  @NonNull
  public final MaterialTextView prepTime;

  @NonNull
  public final MaterialTextView totalTime;

  private ItemTotalTimeBinding(@NonNull FlexboxLayout rootView,
      @NonNull MaterialTextView cookTime, @NonNull ImageView equalsImage,
      @NonNull ImageView plusImage, @NonNull MaterialTextView prepTime,
      @NonNull MaterialTextView totalTime) {
    this.rootView = rootView;
    this.cookTime = cookTime;
    this.equalsImage = equalsImage;
    this.plusImage = plusImage;
    this.prepTime = prepTime;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTotalTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTotalTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive the root's layout parameters; the explicit addView below
    // is the only attachment step.
    View root = inflater.inflate(R.layout.item_total_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTotalTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.cookTime;
      MaterialTextView cookTime = ViewBindings.findChildViewById(rootView, id);
      if (cookTime == null) {
        break missingId;
      }

      // Lookups run in alphabetical ID order, so if both plusImage and prepTime are absent the
      // error names plusImage.
      id = R.id.equalsImage;
      ImageView equalsImage = ViewBindings.findChildViewById(rootView, id);
      if (equalsImage == null) {
        break missingId;
      }

      id = R.id.plusImage;
      ImageView plusImage = ViewBindings.findChildViewById(rootView, id);
      if (plusImage == null) {
        break missingId;
      }

      id = R.id.prepTime;
      MaterialTextView prepTime = ViewBindings.findChildViewById(rootView, id);
      if (prepTime == null) {
        break missingId;
      }

      id = R.id.totalTime;
      MaterialTextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view; the root must be a FlexboxLayout or the
      // cast throws.
      return new ItemTotalTimeBinding((FlexboxLayout) rootView, cookTime, equalsImage, plusImage,
          prepTime, totalTime);
    }
    // The resource name, rather than the raw integer id, makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
