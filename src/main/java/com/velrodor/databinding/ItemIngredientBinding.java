/*
 * Binds item_ingredient, a ConstraintLayout layout containing a MaterialCardView, a cardChild
 * layout, a checkbox, add and remove image views, an image, title and serving-size text, and
 * calorie, fat, net-carb and protein text views in the detailsSection and nutritionLayout
 * containers. inflate passes the view to bind, which looks up fourteen children by ID and
 * publishes the root itself as rootLayout. Any missing child stops bind with an exception that
 * names its ID, so every public field is non-null on a returned binding.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class ItemIngredientBinding implements ViewBinding {
  /**
   * The inflated root; bind passes this same object as rootLayout, so both references point to one
   * view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final MaterialTextView calories;

  @NonNull
  public final ConstraintLayout cardChild;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * A MaterialCheckBox that is only located here; its checked state is neither read nor set by the
   * binding.
   */
  @NonNull
  public final MaterialCheckBox checkbox;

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
  public final ImageView removeImage;

  /**
   * Same object as rootView, not found by ID. It gives public access to the root as a field
   * alongside getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialTextView servingSize;

  @NonNull
  public final MaterialTextView title;

  /**
   * All sixteen arguments come from bind already checked for null, so the constructor only stores
   * them.
   */
  private ItemIngredientBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addButton,
      @NonNull MaterialTextView calories, @NonNull ConstraintLayout cardChild,
      @NonNull MaterialCardView cardView, @NonNull MaterialCheckBox checkbox,
      @NonNull LinearLayout detailsSection, @NonNull MaterialTextView fat, @NonNull ImageView image,
      @NonNull MaterialTextView netCarbs, @NonNull LinearLayout nutritionLayout,
      @NonNull MaterialTextView protein, @NonNull ImageView removeImage,
      @NonNull ConstraintLayout rootLayout, @NonNull MaterialTextView servingSize,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.calories = calories;
    this.cardChild = cardChild;
    this.cardView = cardView;
    this.checkbox = checkbox;
    this.detailsSection = detailsSection;
    this.fat = fat;
    this.image = image;
    this.netCarbs = netCarbs;
    this.nutritionLayout = nutritionLayout;
    this.protein = protein;
    this.removeImage = removeImage;
    this.rootLayout = rootLayout;
    this.servingSize = servingSize;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIngredientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIngredientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater returns the inflated root that bind searches, while
    // parent can still supply layout params.
    View root = inflater.inflate(R.layout.item_ingredient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIngredientBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so the error names the first missing child in this order. For
    // example, a layout missing checkbox and title reports R.id.checkbox, because title is never
    // searched.
    missingId: {
      id = R.id.addButton;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.calories;
      MaterialTextView calories = ViewBindings.findChildViewById(rootView, id);
      if (calories == null) {
        break missingId;
      }

      id = R.id.cardChild;
      ConstraintLayout cardChild = ViewBindings.findChildViewById(rootView, id);
      if (cardChild == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.checkbox;
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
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

      id = R.id.removeImage;
      ImageView removeImage = ViewBindings.findChildViewById(rootView, id);
      if (removeImage == null) {
        break missingId;
      }

      // rootLayout needs no lookup or null check because it is the root view cast to
      // ConstraintLayout. A root of another type throws a ClassCastException here, before
      // servingSize is searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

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

      // rootView and rootLayout receive the same cast root, so the binding holds two references to
      // one view.
      return new ItemIngredientBinding((ConstraintLayout) rootView, addButton, calories, cardChild,
          cardView, checkbox, detailsSection, fat, image, netCarbs, nutritionLayout, protein,
          removeImage, rootLayout, servingSize, title);
    }
    // The failing id is turned into its resource name so the message identifies which of the
    // fourteen lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
