/*
 * Gives typed access to the recipe info item layout: a LinearLayout root and eleven child views,
 * among them an image, a title, and text views for serving size, calories, fat, protein and net
 * carbs. Both inflate overloads pass through the three-argument one, which inflates
 * R.layout.item_recipe_info and hands the root to bind. bind looks up every child by id in a fixed
 * order. It either returns a binding that holds all of them or throws on the first one it cannot
 * find. A binding keeps no state beyond these view references, and none of them can be reassigned.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class ItemRecipeInfoBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it typed as a
   * LinearLayout instead of a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final ImageView image;

  @NonNull
  public final MaterialTextView netCarbs;

  @NonNull
  public final LinearLayout nutritionLayout;

  @NonNull
  public final MaterialTextView protein;

  @NonNull
  public final MaterialTextView servingSize;

  @NonNull
  public final MaterialTextView title;

  private ItemRecipeInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout backgroundLayout, @NonNull MaterialTextView calories,
      @NonNull MaterialCardView cardView, @NonNull LinearLayout detailsSection,
      @NonNull MaterialTextView fat, @NonNull ImageView image, @NonNull MaterialTextView netCarbs,
      @NonNull LinearLayout nutritionLayout, @NonNull MaterialTextView protein,
      @NonNull MaterialTextView servingSize, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.calories = calories;
    this.cardView = cardView;
    this.detailsSection = detailsSection;
    this.fat = fat;
    this.image = image;
    this.netCarbs = netCarbs;
    this.nutritionLayout = nutritionLayout;
    this.protein = protein;
    this.servingSize = servingSize;
    this.title = title;
  }

  /**
   * Returns the same root view each time, typed as LinearLayout. This narrows the View return type
   * of the ViewBinding interface.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the layout is inflated detached, and the root's layout_ attributes get no
   * parent LayoutParams to go into. The caller has to attach the view and give it layout params.
   */
  @NonNull
  public static ItemRecipeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is always passed to the inflater as false. The inflater therefore returns the
   * layout's own root rather than the parent, and bind gets the item root. parent only supplies
   * LayoutParams, and addView attaches the root afterwards when attachToParent is set.
   */
  @NonNull
  public static ItemRecipeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recipe_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's LinearLayout root. It is cast when the binding is built, and a
   * root of any other type fails that cast with ClassCastException.
   */
  @NonNull
  public static ItemRecipeInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // The lookups run in field order and the first null ends the search. If both fat and title are
    // missing, id still holds R.id.fat when the block is left. Only fat is named in the exception,
    // and title is never searched.
    missingId: {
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

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      id = R.id.servingSize;
      MaterialTextView servingSize = ViewBindings.findChildViewById(rootView, id);
      if (servingSize == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded, so no null reaches the constructor.
      return new ItemRecipeInfoBinding((LinearLayout) rootView, backgroundLayout, calories,
          cardView, detailsSection, fat, image, netCarbs, nutritionLayout, protein, servingSize,
          title);
    }
    // Reached only by a break. getResourceName turns the int id into its resource name, so the
    // message is "Missing required view with ID: " followed by the name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
