/*
 * Holds typed references to the six required child views of the item_added_step layout, together
 * with its ConstraintLayout root. Both inflate overloads build the view tree from that layout and
 * pass its root to bind. bind can also be called directly on a root that already exists. It looks
 * up each child by id and either returns one immutable binding or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class ItemAddedStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final MaterialCardView backgroundCardLayout;

  @NonNull
  public final View guideline;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final MaterialTextView notes;

  @NonNull
  public final AppCompatImageView removeImage;

  private ItemAddedStepBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addButton,
      @NonNull MaterialCardView backgroundCardLayout, @NonNull View guideline,
      @NonNull ConstraintLayout innerLayout, @NonNull MaterialTextView notes,
      @NonNull AppCompatImageView removeImage) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.backgroundCardLayout = backgroundCardLayout;
    this.guideline = guideline;
    this.innerLayout = innerLayout;
    this.notes = notes;
    this.removeImage = removeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddedStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddedStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. parent is passed only so the inflater can give
    // the root layout params suited to it, and attaching is then done by addView. A caller passing
    // true for attachToParent must therefore pass a non-null parent.
    View root = inflater.inflate(R.layout.item_added_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddedStepBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Lookups run in field order and stop at the first miss, so id then names that view. For
    // example, with every child present except notes, the four earlier lookups succeed, the break
    // skips removeImage, and the error names notes.
    missingId: {
      id = R.id.addButton;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.backgroundCardLayout;
      MaterialCardView backgroundCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCardLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.innerLayout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.notes;
      MaterialTextView notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.removeImage;
      AppCompatImageView removeImage = ViewBindings.findChildViewById(rootView, id);
      if (removeImage == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another class fails with ClassCastException
      // instead of the missing-view error.
      return new ItemAddedStepBinding((ConstraintLayout) rootView, addButton, backgroundCardLayout,
          guideline, innerLayout, notes, removeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
