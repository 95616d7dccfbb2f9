/*
 * Holds typed references to the sixteen required child views of the item_base_recipe_data layout
 * and to its ConstraintLayout root; among them are four NutriTrackerCard fields and two
 * ServingsCardView fields. Both inflate overloads build the tree from that layout and pass its
 * root to bind, which may also be called on a root obtained elsewhere. bind resolves every child
 * by id in one pass. It returns a binding only when all sixteen are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.base.ui.view.NutriTrackerCard;
import com.velrodor.base.ui.view.ServingsCardView;
import com.velrodor.base.ui.view.favouritebutton.FavouriteButton;
import com.velrodor.base.ui.view.food_scaling_view.FoodScalingView;
import com.velrodor.base.ui.view.variantchooser.VariantChooserView;

public final class ItemBaseRecipeDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NutriTrackerCard caloriesTracker;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final View divider;

  @NonNull
  public final NutriTrackerCard fatTracker;

  @NonNull
  public final FavouriteButton favouriteButton;

  @NonNull
  public final FoodScalingView foodScalingView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialCardView imageCardView;

  @NonNull
  public final NutriTrackerCard netCarbsTracker;

  @NonNull
  public final NutriTrackerCard proteinTracker;

  @NonNull
  public final ServingsCardView servingSize;

  @NonNull
  public final ServingsCardView servings;

  @NonNull
  public final LinearLayoutCompat servingsLayout;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final VariantChooserView variantChooser;

  /**
   * The constructor is private, so every instance comes from bind, which passes only views it has
   * already checked for null. The fields are final and cannot be replaced later.
   */
  private ItemBaseRecipeDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull NutriTrackerCard caloriesTracker, @NonNull MaterialCardView cardView,
      @NonNull View divider, @NonNull NutriTrackerCard fatTracker,
      @NonNull FavouriteButton favouriteButton, @NonNull FoodScalingView foodScalingView,
      @NonNull Guideline guideline, @NonNull ImageView image,
      @NonNull MaterialCardView imageCardView, @NonNull NutriTrackerCard netCarbsTracker,
      @NonNull NutriTrackerCard proteinTracker, @NonNull ServingsCardView servingSize,
      @NonNull ServingsCardView servings, @NonNull LinearLayoutCompat servingsLayout,
      @NonNull MaterialTextView title, @NonNull VariantChooserView variantChooser) {
    this.rootView = rootView;
    this.caloriesTracker = caloriesTracker;
    this.cardView = cardView;
    this.divider = divider;
    this.fatTracker = fatTracker;
    this.favouriteButton = favouriteButton;
    this.foodScalingView = foodScalingView;
    this.guideline = guideline;
    this.image = image;
    this.imageCardView = imageCardView;
    this.netCarbsTracker = netCarbsTracker;
    this.proteinTracker = proteinTracker;
    this.servingSize = servingSize;
    this.servings = servings;
    this.servingsLayout = servingsLayout;
    this.title = title;
    this.variantChooser = variantChooser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBaseRecipeDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, so the layout_*
    // attributes on the layout's root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaseRecipeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, and parent only supplies layout params for the root.
    // Attachment happens through addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_base_recipe_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaseRecipeDataBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Each step sets id before its lookup and breaks out on null, so after the block id is the
    // first missing view in the order caloriesTracker through variantChooser. For example, if both
    // servings and title are absent, servings is checked first, the break skips the title lookup,
    // and the error names servings.
    missingId: {
      id = R.id.caloriesTracker;
      NutriTrackerCard caloriesTracker = ViewBindings.findChildViewById(rootView, id);
      if (caloriesTracker == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fatTracker;
      NutriTrackerCard fatTracker = ViewBindings.findChildViewById(rootView, id);
      if (fatTracker == null) {
        break missingId;
      }

      id = R.id.favouriteButton;
      FavouriteButton favouriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favouriteButton == null) {
        break missingId;
      }

      id = R.id.foodScalingView;
      FoodScalingView foodScalingView = ViewBindings.findChildViewById(rootView, id);
      if (foodScalingView == null) {
        break missingId;
      }

      id = R.id.guideline;
      // findChildViewById is generic, so the cast to Guideline happens at this assignment. A view
      // of another class under this id throws ClassCastException rather than reaching the
      // missing-view error.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageCardView;
      MaterialCardView imageCardView = ViewBindings.findChildViewById(rootView, id);
      if (imageCardView == null) {
        break missingId;
      }

      id = R.id.netCarbsTracker;
      NutriTrackerCard netCarbsTracker = ViewBindings.findChildViewById(rootView, id);
      if (netCarbsTracker == null) {
        break missingId;
      }

      id = R.id.proteinTracker;
      NutriTrackerCard proteinTracker = ViewBindings.findChildViewById(rootView, id);
      if (proteinTracker == null) {
        break missingId;
      }

      id = R.id.servingSize;
      // servingSize and servings share a view class but have separate ids, and each is required on
      // its own.
      ServingsCardView servingSize = ViewBindings.findChildViewById(rootView, id);
      if (servingSize == null) {
        break missingId;
      }

      id = R.id.servings;
      ServingsCardView servings = ViewBindings.findChildViewById(rootView, id);
      if (servings == null) {
        break missingId;
      }

      id = R.id.servingsLayout;
      LinearLayoutCompat servingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (servingsLayout == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.variantChooser;
      VariantChooserView variantChooser = ViewBindings.findChildViewById(rootView, id);
      if (variantChooser == null) {
        break missingId;
      }

      // rootView is cast without a check, so a root that is not a ConstraintLayout fails with
      // ClassCastException.
      return new ItemBaseRecipeDataBinding((ConstraintLayout) rootView, caloriesTracker, cardView,
          divider, fatTracker, favouriteButton, foodScalingView, guideline, image, imageCardView,
          netCarbsTracker, proteinTracker, servingSize, servings, servingsLayout, title,
          variantChooser);
    }
    // This is reached only through a break; getResourceName turns the numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
