/*
 * Binds the item_meal_swipe layout: a ConstraintLayout root with eighteen named descendants,
 * including a SwipeRevealLayout and a nested ConstraintLayout called secondLayer. inflate passes
 * the inflated tree to bind. bind resolves each id in alphabetical order and stops at the first
 * one not found. The result carries every view as a non-null public final field, so callers can
 * wire listeners and text without further lookups or null checks.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.base.ui.view.favouritebutton.FavouriteButton;

public final class ItemMealSwipeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addMeal;

  @NonNull
  public final MaterialTextView calories;

  @NonNull
  public final TextView delete;

  @NonNull
  public final LinearLayout detailsSection;

  @NonNull
  public final MaterialTextView fat;

  @NonNull
  public final FavouriteButton favoriteIcon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView leftoverAction;

  @NonNull
  public final MaterialTextView leftovers;

  @NonNull
  public final FrameLayout mealDetailsLayout;

  @NonNull
  public final TextView move;

  @NonNull
  public final MaterialTextView netCarbs;

  @NonNull
  public final LinearLayout nutritionLayout;

  @NonNull
  public final MaterialTextView protein;

  @NonNull
  public final ConstraintLayout secondLayer;

  @NonNull
  public final MaterialTextView servingSize;

  @NonNull
  public final SwipeRevealLayout swipeRevealLayout;

  @NonNull
  public final MaterialTextView title;

  /**
   * Parameters follow the same alphabetical order as the lookups in bind, root first. Any new view
   * must be added in the field list, here and in the constructor call at the end of bind.
   */
  private ItemMealSwipeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addMeal,
      @NonNull MaterialTextView calories, @NonNull TextView delete,
      @NonNull LinearLayout detailsSection, @NonNull MaterialTextView fat,
      @NonNull FavouriteButton favoriteIcon, @NonNull ImageView image,
      @NonNull TextView leftoverAction, @NonNull MaterialTextView leftovers,
      @NonNull FrameLayout mealDetailsLayout, @NonNull TextView move,
      @NonNull MaterialTextView netCarbs, @NonNull LinearLayout nutritionLayout,
      @NonNull MaterialTextView protein, @NonNull ConstraintLayout secondLayer,
      @NonNull MaterialTextView servingSize, @NonNull SwipeRevealLayout swipeRevealLayout,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.addMeal = addMeal;
    this.calories = calories;
    this.delete = delete;
    this.detailsSection = detailsSection;
    this.fat = fat;
    this.favoriteIcon = favoriteIcon;
    this.image = image;
    this.leftoverAction = leftoverAction;
    this.leftovers = leftovers;
    this.mealDetailsLayout = mealDetailsLayout;
    this.move = move;
    this.netCarbs = netCarbs;
    this.nutritionLayout = nutritionLayout;
    this.protein = protein;
    this.secondLayer = secondLayer;
    this.servingSize = servingSize;
    this.swipeRevealLayout = swipeRevealLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMealSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMealSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching happens through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_meal_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMealSwipeBinding bind(@NonNull View rootView) {
    int id;
    // All eighteen lookups share one id variable that is set before each search. Example: in a
    // layout lacking netCarbs, the eleven lookups before it succeed, the twelfth returns null, and
    // id is left at R.id.netCarbs for the message below.
    missingId: {
      id = R.id.addMeal;
      ImageView addMeal = ViewBindings.findChildViewById(rootView, id);
      if (addMeal == null) {
        break missingId;
      }

      id = R.id.calories;
      MaterialTextView calories = ViewBindings.findChildViewById(rootView, id);
      if (calories == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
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
      // The field keeps the id's spelling, favoriteIcon, while the view type is FavouriteButton.
      // Renaming either side in the layout changes which id or type this lookup expects.
      FavouriteButton favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.leftoverAction;
      TextView leftoverAction = ViewBindings.findChildViewById(rootView, id);
      if (leftoverAction == null) {
        break missingId;
      }

      id = R.id.leftovers;
      MaterialTextView leftovers = ViewBindings.findChildViewById(rootView, id);
      if (leftovers == null) {
        break missingId;
      }

      id = R.id.mealDetailsLayout;
      FrameLayout mealDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (mealDetailsLayout == null) {
        break missingId;
      }

      id = R.id.move;
      TextView move = ViewBindings.findChildViewById(rootView, id);
      if (move == null) {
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

      id = R.id.secondLayer;
      // This ConstraintLayout is a descendant found by id and is separate from the root
      // ConstraintLayout held in rootView.
      ConstraintLayout secondLayer = ViewBindings.findChildViewById(rootView, id);
      if (secondLayer == null) {
        break missingId;
      }

      id = R.id.servingSize;
      MaterialTextView servingSize = ViewBindings.findChildViewById(rootView, id);
      if (servingSize == null) {
        break missingId;
      }

      id = R.id.swipeRevealLayout;
      // The SwipeRevealLayout is found as a descendant, not used as the root, so the root cast
      // below still expects a ConstraintLayout.
      SwipeRevealLayout swipeRevealLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRevealLayout == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views. The cast then requires the
      // root itself to be a ConstraintLayout.
      return new ItemMealSwipeBinding((ConstraintLayout) rootView, addMeal, calories, delete,
          detailsSection, fat, favoriteIcon, image, leftoverAction, leftovers, mealDetailsLayout,
          move, netCarbs, nutritionLayout, protein, secondLayer, servingSize, swipeRevealLayout,
          title);
    }
    // The message carries the full resource name of the first missing id, in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
