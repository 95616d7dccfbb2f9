/*
 * Binds the item_macro_tracker_water layout to typed fields: a LinearLayout root holding a swipe
 * layout, a delete action, an add button, two cards, detail sections, an image and two text views.
 * Both inflate overloads inflate the layout and hand its root to bind. bind looks up eleven
 * children by id in a fixed order, then either builds the binding or throws an exception naming
 * the first missing id. rootLayout is not looked up; it is the root itself, so rootLayout and
 * getRoot() return the same object.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class ItemMacroTrackerWaterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionDelete;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final MaterialTextView amount;

  @NonNull
  public final MaterialCardView backgroundCardLayout;

  @NonNull
  public final ConstraintLayout backgroundLayout;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout detailsSection;

  @NonNull
  public final ImageView image;

  /**
   * Holds the same LinearLayout instance as rootView. It is assigned from the cast root in bind,
   * not found by id.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final MaterialTextView servingSize;

  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final ConstraintLayout waterDetailsLayout;

  private ItemMacroTrackerWaterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionDelete, @NonNull ImageView addButton,
      @NonNull MaterialTextView amount, @NonNull MaterialCardView backgroundCardLayout,
      @NonNull ConstraintLayout backgroundLayout, @NonNull MaterialCardView cardView,
      @NonNull LinearLayout detailsSection, @NonNull ImageView image,
      @NonNull LinearLayout rootLayout, @NonNull MaterialTextView servingSize,
      @NonNull SwipeRevealLayout swipeLayout, @NonNull ConstraintLayout waterDetailsLayout) {
    this.rootView = rootView;
    this.actionDelete = actionDelete;
    this.addButton = addButton;
    this.amount = amount;
    this.backgroundCardLayout = backgroundCardLayout;
    this.backgroundLayout = backgroundLayout;
    this.cardView = cardView;
    this.detailsSection = detailsSection;
    this.image = image;
    this.rootLayout = rootLayout;
    this.servingSize = servingSize;
    this.swipeLayout = swipeLayout;
    this.waterDetailsLayout = waterDetailsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMacroTrackerWaterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMacroTrackerWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params. Attaching is done
    // separately so that bind gets the layout's root, not the parent.
    View root = inflater.inflate(R.layout.item_macro_tracker_water, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMacroTrackerWaterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks to the throw after this block, with id left at the id that failed.
    // Falling through to the return means all eleven lookups succeeded.
    missingId: {
      id = R.id.actionDelete;
      // The lookup's return type is generic, so a view with this id but a different class fails
      // here with ClassCastException, not with a null.
      TextView actionDelete = ViewBindings.findChildViewById(rootView, id);
      if (actionDelete == null) {
        break missingId;
      }

      id = R.id.addButton;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.amount;
      MaterialTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.backgroundCardLayout;
      MaterialCardView backgroundCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCardLayout == null) {
        break missingId;
      }

      id = R.id.backgroundLayout;
      ConstraintLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.detailsSection;
      LinearLayout detailsSection = ViewBindings.findChildViewById(rootView, id);
      if (detailsSection == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // This comes from rootView itself with no lookup and no change to id. A root that is not a
      // LinearLayout throws ClassCastException here, before servingSize, swipeLayout and
      // waterDetailsLayout are searched.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.servingSize;
      MaterialTextView servingSize = ViewBindings.findChildViewById(rootView, id);
      if (servingSize == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRevealLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.waterDetailsLayout;
      ConstraintLayout waterDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (waterDetailsLayout == null) {
        break missingId;
      }

      // rootView and rootLayout are passed the same LinearLayout instance.
      return new ItemMacroTrackerWaterBinding((LinearLayout) rootView, actionDelete, addButton,
          amount, backgroundCardLayout, backgroundLayout, cardView, detailsSection, image,
          rootLayout, servingSize, swipeLayout, waterDetailsLayout);
    }
    // For example, if the first eight views are found but servingSize is absent, id equals
    // R.id.servingSize, and the message ends with a resource name of the form
    // package:id/servingSize.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
