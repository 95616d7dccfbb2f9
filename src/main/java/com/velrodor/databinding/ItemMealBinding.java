/*
 * Holds typed references to the views of the item_meal layout so callers do not repeat id lookups.
 * A caller gets an instance from inflate, which builds the layout and hands its root to bind, or
 * calls bind directly on a root that is already inflated. bind looks up each required child in a
 * fixed order. It either builds the holder with all of them or throws on the first one it cannot
 * find, so any holder that exists has every field set. The root is exposed both through getRoot
 * and through firstLayout.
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

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

/**
 * Only bind creates instances, since the constructor is private, and the fields are final and
 * never reassigned.
 */
public final class ItemMealBinding implements ViewBinding {
  /**
   * This is the same object as firstLayout, because bind casts the passed root to ConstraintLayout
   * for both fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addMeal;

  @NonNull
  public final MaterialTextView calories;

  @NonNull
  public final MaterialTextView caloriesGroup;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final LinearLayout detailsSection;

  @NonNull
  public final MaterialTextView fat;

  @NonNull
  public final MaterialTextView fatGroup;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final MaterialTextView leftoversTextView;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final ImageView mealImage;

  @NonNull
  public final MaterialTextView netCarbs;

  @NonNull
  public final MaterialTextView netCarbsGroup;

  @NonNull
  public final FlexboxLayout nutriSection;

  @NonNull
  public final FlexboxLayout nutriSectionGroup;

  @NonNull
  public final MaterialTextView protein;

  @NonNull
  public final MaterialTextView proteinGroup;

  @NonNull
  public final MaterialTextView servingsSize;

  @NonNull
  public final MaterialTextView title;

  /**
   * Stores the views exactly as bind found them and checks nothing, so the non-null guarantee
   * rests entirely on bind.
   */
  private ItemMealBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addMeal,
      @NonNull MaterialTextView calories, @NonNull MaterialTextView caloriesGroup,
      @NonNull ImageView clearIcon, @NonNull LinearLayout detailsSection,
      @NonNull MaterialTextView fat, @NonNull MaterialTextView fatGroup,
      @NonNull ConstraintLayout firstLayout, @NonNull MaterialTextView leftoversTextView,
      @NonNull MaterialCardView materialCardView, @NonNull ImageView mealImage,
      @NonNull MaterialTextView netCarbs, @NonNull MaterialTextView netCarbsGroup,
      @NonNull FlexboxLayout nutriSection, @NonNull FlexboxLayout nutriSectionGroup,
      @NonNull MaterialTextView protein, @NonNull MaterialTextView proteinGroup,
      @NonNull MaterialTextView servingsSize, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.addMeal = addMeal;
    this.calories = calories;
    this.caloriesGroup = caloriesGroup;
    this.clearIcon = clearIcon;
    this.detailsSection = detailsSection;
    this.fat = fat;
    this.fatGroup = fatGroup;
    this.firstLayout = firstLayout;
    this.leftoversTextView = leftoversTextView;
    this.materialCardView = materialCardView;
    this.mealImage = mealImage;
    this.netCarbs = netCarbs;
    this.netCarbsGroup = netCarbsGroup;
    this.nutriSection = nutriSection;
    this.nutriSectionGroup = nutriSectionGroup;
    this.protein = protein;
    this.proteinGroup = proteinGroup;
    this.servingsSize = servingsSize;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ItemMealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the parent only supplies layout parameters and the
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_meal, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from item_meal. Each lookup searches the descendants of
   * rootView, not rootView itself. Each generic result is cast to the declared type, so a child
   * with the right id but a different class throws ClassCastException.
   */
  @NonNull
  public static ItemMealBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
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

      id = R.id.caloriesGroup;
      MaterialTextView caloriesGroup = ViewBindings.findChildViewById(rootView, id);
      if (caloriesGroup == null) {
        break missingId;
      }

      id = R.id.clearIcon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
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

      id = R.id.fatGroup;
      MaterialTextView fatGroup = ViewBindings.findChildViewById(rootView, id);
      if (fatGroup == null) {
        break missingId;
      }

      // Not looked up by id, because a child lookup never matches the root itself. The root is
      // cast and reused instead, so a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout firstLayout = (ConstraintLayout) rootView;

      id = R.id.leftoversTextView;
      MaterialTextView leftoversTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftoversTextView == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.mealImage;
      ImageView mealImage = ViewBindings.findChildViewById(rootView, id);
      if (mealImage == null) {
        break missingId;
      }

      id = R.id.netCarbs;
      MaterialTextView netCarbs = ViewBindings.findChildViewById(rootView, id);
      if (netCarbs == null) {
        break missingId;
      }

      id = R.id.netCarbsGroup;
      MaterialTextView netCarbsGroup = ViewBindings.findChildViewById(rootView, id);
      if (netCarbsGroup == null) {
        break missingId;
      }

      id = R.id.nutriSection;
      FlexboxLayout nutriSection = ViewBindings.findChildViewById(rootView, id);
      if (nutriSection == null) {
        break missingId;
      }

      id = R.id.nutriSectionGroup;
      FlexboxLayout nutriSectionGroup = ViewBindings.findChildViewById(rootView, id);
      if (nutriSectionGroup == null) {
        break missingId;
      }

      id = R.id.protein;
      MaterialTextView protein = ViewBindings.findChildViewById(rootView, id);
      if (protein == null) {
        break missingId;
      }

      id = R.id.proteinGroup;
      MaterialTextView proteinGroup = ViewBindings.findChildViewById(rootView, id);
      if (proteinGroup == null) {
        break missingId;
      }

      id = R.id.servingsSize;
      MaterialTextView servingsSize = ViewBindings.findChildViewById(rootView, id);
      if (servingsSize == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eighteen child lookups succeeded, and the root is cast a second time
      // for the rootView field.
      return new ItemMealBinding((ConstraintLayout) rootView, addMeal, calories, caloriesGroup,
          clearIcon, detailsSection, fat, fatGroup, firstLayout, leftoversTextView, materialCardView,
          mealImage, netCarbs, netCarbsGroup, nutriSection, nutriSectionGroup, protein, proteinGroup,
          servingsSize, title);
    }
    // Turns the numeric id into its resource name for a readable message. Lookups stop at the
    // first failure, so only the earliest missing id in the order above is reported. For example,
    // if calories is found but caloriesGroup is not, id still holds R.id.caloriesGroup and the
    // message names that view, even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly filled holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
