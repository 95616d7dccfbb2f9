/*
 * Binds the item_macro_tracker_meal layout, a LinearLayout root whose descendants include a
 * SwipeRevealLayout, action TextViews, a FavouriteButton, and nutrition text fields. inflate
 * builds the layout and passes the root to bind. bind looks up each required child in alphabetical
 * order by id and throws, naming the first one it cannot find. Every field of a returned binding
 * is therefore non-null and fixed for the life of the instance.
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
import com.velrodor.base.ui.view.favouritebutton.FavouriteButton;

public final class ItemMacroTrackerMealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionDelete;

  @NonNull
  public final TextView actionMove;

  @NonNull
  public final ImageView addMeal;

  @NonNull
  public final MaterialCardView backgroundCardLayout;

  @NonNull
  public final ConstraintLayout backgroundLayout;

  @NonNull
  public final MaterialTextView calories;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout detailsSection;

  @NonNull
  public final MaterialTextView fat;

  @NonNull
  public final FavouriteButton favoriteIcon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout mealDetailsLayout;

  @NonNull
  public final MaterialTextView netCarbs;

  @NonNull
  public final LinearLayout nutritionLayout;

  @NonNull
  public final MaterialTextView protein;

  /**
   * The same object as rootView, obtained by casting the root. findChildViewById searches only
   * below the root, so it could never return the root itself.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final MaterialTextView servingSize;

  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private, so the only way to get an instance is bind, after every argument has been found.
   */
  private ItemMacroTrackerMealBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionDelete, @NonNull TextView actionMove, @NonNull ImageView addMeal,
      @NonNull MaterialCardView backgroundCardLayout, @NonNull ConstraintLayout backgroundLayout,
      @NonNull MaterialTextView calories, @NonNull MaterialCardView cardView,
      @NonNull LinearLayout detailsSection, @NonNull MaterialTextView fat,
      @NonNull FavouriteButton favoriteIcon, @NonNull ImageView image,
      @NonNull ConstraintLayout mealDetailsLayout, @NonNull MaterialTextView netCarbs,
      @NonNull LinearLayout nutritionLayout, @NonNull MaterialTextView protein,
      @NonNull LinearLayout rootLayout, @NonNull MaterialTextView servingSize,
      @NonNull SwipeRevealLayout swipeLayout, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.actionDelete = actionDelete;
    this.actionMove = actionMove;
    this.addMeal = addMeal;
    this.backgroundCardLayout = backgroundCardLayout;
    this.backgroundLayout = backgroundLayout;
    this.calories = calories;
    this.cardView = cardView;
    this.detailsSection = detailsSection;
    this.fat = fat;
    this.favoriteIcon = favoriteIcon;
    this.image = image;
    this.mealDetailsLayout = mealDetailsLayout;
    this.netCarbs = netCarbs;
    this.nutritionLayout = nutritionLayout;
    this.protein = protein;
    this.rootLayout = rootLayout;
    this.servingSize = servingSize;
    this.swipeLayout = swipeLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMacroTrackerMealBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no layout parameters from a container until one is added
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMacroTrackerMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only for layout parameters and return the item
    // root rather than the parent. Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.item_macro_tracker_meal, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If the root is not a ViewGroup, no child can be found, so the error always names actionDelete,
   * the first id checked.
   */
  @NonNull
  public static ItemMacroTrackerMealBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    missingId: {
      id = R.id.actionDelete;
      // The variable's type fixes the generic return type. A view with this id but of another
      // class throws ClassCastException rather than being reported as missing.
      TextView actionDelete = ViewBindings.findChildViewById(rootView, id);
      if (actionDelete == null) {
        break missingId;
      }

      id = R.id.actionMove;
      TextView actionMove = ViewBindings.findChildViewById(rootView, id);
      if (actionMove == null) {
        break missingId;
      }

      id = R.id.addMeal;
      ImageView addMeal = ViewBindings.findChildViewById(rootView, id);
      if (addMeal == null) {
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

      id = R.id.calories;
      MaterialTextView calories = ViewBindings.findChildViewById(rootView, id);
      if (calories == null) {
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

      id = R.id.fat;
      MaterialTextView fat = ViewBindings.findChildViewById(rootView, id);
      if (fat == null) {
        break missingId;
      }

      id = R.id.favoriteIcon;
      // FavouriteButton is looked up the same way as the platform views. The view under this id
      // must be that class, or the assignment throws ClassCastException.
      FavouriteButton favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mealDetailsLayout;
      ConstraintLayout mealDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (mealDetailsLayout == null) {
        break missingId;
      }

      id = R.id.netCarbs;
      MaterialTextView netCarbs = ViewBindings.findChildViewById(rootView, id);
      if (netCarbs == null) {
        break missingId;
      }

      id = R.id.nutritionLayout;
      LinearLayout nutritionLayout = ViewBindings.findChildViewById(rootView, id);
      if (nutritionLayout == null) {
        break missingId;
      }

      id = R.id.protein;
      MaterialTextView protein = ViewBindings.findChildViewById(rootView, id);
      if (protein == null) {
        break missingId;
      }

      // The root is cast before servingSize, swipeLayout and title are checked. A root that is not
      // a LinearLayout throws ClassCastException even when one of those views is also absent.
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

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all lookups have succeeded. The root goes in twice, as rootView and as
      // rootLayout.
      return new ItemMacroTrackerMealBinding((LinearLayout) rootView, actionDelete, actionMove,
          addMeal, backgroundCardLayout, backgroundLayout, calories, cardView, detailsSection, fat,
          favoriteIcon, image, mealDetailsLayout, netCarbs, nutritionLayout, protein, rootLayout,
          servingSize, swipeLayout, title);
    }
    // id still holds the first failed lookup. For example, if swipeLayout and title are both
    // missing, swipeLayout comes first, so its name in package:type/entry form ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
