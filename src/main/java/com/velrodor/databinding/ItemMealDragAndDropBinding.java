/*
 * Holds typed references to the views of the item_meal_drag_and_drop layout. inflate builds the
 * layout and passes the root to bind. bind looks up fifteen children in a fixed order and either
 * returns a holder with all of them or throws on the first one absent. The root is exposed twice,
 * as getRoot and as firstLayer, while secondLayer and thirdLayer are ordinary children found by
 * id.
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

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.base.ui.view.favouritebutton.FavouriteButton;

public final class ItemMealDragAndDropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView calories;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final LinearLayout detailsSection;

  @NonNull
  public final ImageView dragAndDropIcon;

  @NonNull
  public final MaterialTextView fat;

  /**
   * The layout must declare a FavouriteButton under this id, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final FavouriteButton favoriteIcon;

  @NonNull
  public final ConstraintLayout firstLayer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialTextView leftovers;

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
  public final ConstraintLayout thirdLayer;

  /**
   * Typed as a plain TextView, so any TextView subclass in the layout binds here.
   */
  @NonNull
  public final TextView title;

  /**
   * Private and unchecked, and called only by bind after every view was found.
   */
  private ItemMealDragAndDropBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView calories, @NonNull ImageView deleteIcon,
      @NonNull LinearLayout detailsSection, @NonNull ImageView dragAndDropIcon,
      @NonNull MaterialTextView fat, @NonNull FavouriteButton favoriteIcon,
      @NonNull ConstraintLayout firstLayer, @NonNull ImageView image,
      @NonNull MaterialTextView leftovers, @NonNull MaterialTextView netCarbs,
      @NonNull LinearLayout nutritionLayout, @NonNull MaterialTextView protein,
      @NonNull ConstraintLayout secondLayer, @NonNull MaterialTextView servingSize,
      @NonNull ConstraintLayout thirdLayer, @NonNull TextView title) {
    this.rootView = rootView;
    this.calories = calories;
    this.deleteIcon = deleteIcon;
    this.detailsSection = detailsSection;
    this.dragAndDropIcon = dragAndDropIcon;
    this.fat = fat;
    this.favoriteIcon = favoriteIcon;
    this.firstLayer = firstLayer;
    this.image = image;
    this.leftovers = leftovers;
    this.netCarbs = netCarbs;
    this.nutritionLayout = nutritionLayout;
    this.protein = protein;
    this.secondLayer = secondLayer;
    this.servingSize = servingSize;
    this.thirdLayer = thirdLayer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMealDragAndDropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMealDragAndDropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. The view is attached by hand below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_meal_drag_and_drop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Callable on a view already inflated from this layout. Lookups search below rootView only, and
   * each result is cast to the field's type.
   */
  @NonNull
  public static ItemMealDragAndDropBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.calories;
      MaterialTextView calories = ViewBindings.findChildViewById(rootView, id);
      if (calories == null) {
        break missingId;
      }

      id = R.id.deleteIcon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.detailsSection;
      LinearLayout detailsSection = ViewBindings.findChildViewById(rootView, id);
      if (detailsSection == null) {
        break missingId;
      }

      id = R.id.dragAndDropIcon;
      ImageView dragAndDropIcon = ViewBindings.findChildViewById(rootView, id);
      if (dragAndDropIcon == null) {
        break missingId;
      }

      id = R.id.fat;
      MaterialTextView fat = ViewBindings.findChildViewById(rootView, id);
      if (fat == null) {
        break missingId;
      }

      id = R.id.favoriteIcon;
      FavouriteButton favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than by id, because the child lookup never matches
      // rootView itself. As a result, firstLayer and getRoot return the same object, and a root
      // that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout firstLayer = (ConstraintLayout) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.leftovers;
      MaterialTextView leftovers = ViewBindings.findChildViewById(rootView, id);
      if (leftovers == null) {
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

      // Unlike firstLayer, this view and thirdLayer are nested layouts looked up by id, so they
      // are separate views from the root.
      id = R.id.secondLayer;
      ConstraintLayout secondLayer = ViewBindings.findChildViewById(rootView, id);
      if (secondLayer == null) {
        break missingId;
      }

      id = R.id.servingSize;
      MaterialTextView servingSize = ViewBindings.findChildViewById(rootView, id);
      if (servingSize == null) {
        break missingId;
      }

      id = R.id.thirdLayer;
      ConstraintLayout thirdLayer = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null views, which is what lets every
      // field be declared NonNull.
      return new ItemMealDragAndDropBinding((ConstraintLayout) rootView, calories, deleteIcon,
          detailsSection, dragAndDropIcon, fat, favoriteIcon, firstLayer, image, leftovers, netCarbs,
          nutritionLayout, protein, secondLayer, servingSize, thirdLayer, title);
    }
    // Only the earliest missing view in the lookup order is named. For example, if deleteIcon is
    // absent, id holds R.id.deleteIcon, and later views such as title are never checked, whether
    // present or not.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller ever holds a holder with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
