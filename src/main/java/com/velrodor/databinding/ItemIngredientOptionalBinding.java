/*
 * Binds the views of the item_ingredient_optional layout to typed fields, so callers reach each
 * view without doing their own lookups. An instance comes either from inflate, which builds the
 * layout and passes the new root to bind, or from bind on a root built elsewhere. bind looks up
 * the required children by id in a fixed alphabetical order and throws on the first one it cannot
 * find. A returned binding therefore has every field set. The fields are final and there is no
 * other state, so the views an instance points at never change.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class ItemIngredientOptionalBinding implements ViewBinding {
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

  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final LinearLayout detailsSection;

  @NonNull
  public final MaterialTextView fat;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialCardView imageCardView;

  @NonNull
  public final ImageButton moreOptionsButton;

  @NonNull
  public final MaterialTextView netCarbs;

  @NonNull
  public final FlexboxLayout nutriSection;

  @NonNull
  public final ImageButton optionalInfoIcon;

  @NonNull
  public final LinearLayout optionalLayout;

  @NonNull
  public final MaterialTextView optionalTextView;

  @NonNull
  public final MaterialTextView protein;

  /**
   * Holds the same object as rootView. bind casts the root instead of searching for it, because
   * ViewBindings.findChildViewById only walks the root's children and their subtrees and never
   * returns the root itself.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialTextView servingSize;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling it.
   */
  private ItemIngredientOptionalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addButton, @NonNull MaterialTextView calories,
      @NonNull ConstraintLayout cardChild, @NonNull MaterialCardView cardView,
      @NonNull MaterialCheckBox checkbox, @NonNull LinearLayout detailsSection,
      @NonNull MaterialTextView fat, @NonNull ImageView image,
      @NonNull MaterialCardView imageCardView, @NonNull ImageButton moreOptionsButton,
      @NonNull MaterialTextView netCarbs, @NonNull FlexboxLayout nutriSection,
      @NonNull ImageButton optionalInfoIcon, @NonNull LinearLayout optionalLayout,
      @NonNull MaterialTextView optionalTextView, @NonNull MaterialTextView protein,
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
    this.imageCardView = imageCardView;
    this.moreOptionsButton = moreOptionsButton;
    this.netCarbs = netCarbs;
    this.nutriSection = nutriSection;
    this.optionalInfoIcon = optionalInfoIcon;
    this.optionalLayout = optionalLayout;
    this.optionalTextView = optionalTextView;
    this.protein = protein;
    this.rootLayout = rootLayout;
    this.servingSize = servingSize;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root gets no layout parameters from a container. Use
   * the three-argument form when the eventual parent is known.
   */
  @NonNull
  public static ItemIngredientOptionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIngredientOptionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false on purpose. The inflater then uses parent only to build layout parameters, and
    // the call returns the item root rather than the parent. Attaching, when asked for, happens
    // separately below.
    View root = inflater.inflate(R.layout.item_ingredient_optional, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If the root is not a ViewGroup, findChildViewById finds nothing, so the error names addButton,
   * the first id checked.
   */
  @NonNull
  public static ItemIngredientOptionalBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    missingId: {
      id = R.id.addButton;
      // The generic return type is taken from the variable, so a view with this id but of another
      // class throws ClassCastException here instead of being reported as missing.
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

      id = R.id.imageCardView;
      MaterialCardView imageCardView = ViewBindings.findChildViewById(rootView, id);
      if (imageCardView == null) {
        break missingId;
      }

      id = R.id.moreOptionsButton;
      ImageButton moreOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsButton == null) {
        break missingId;
      }

      id = R.id.netCarbs;
      MaterialTextView netCarbs = ViewBindings.findChildViewById(rootView, id);
      if (netCarbs == null) {
        break missingId;
      }

      id = R.id.nutriSection;
      FlexboxLayout nutriSection = ViewBindings.findChildViewById(rootView, id);
      if (nutriSection == null) {
        break missingId;
      }

      id = R.id.optionalInfoIcon;
      ImageButton optionalInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionalInfoIcon == null) {
        break missingId;
      }

      id = R.id.optionalLayout;
      LinearLayout optionalLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionalLayout == null) {
        break missingId;
      }

      id = R.id.optionalTextView;
      MaterialTextView optionalTextView = ViewBindings.findChildViewById(rootView, id);
      if (optionalTextView == null) {
        break missingId;
      }

      id = R.id.protein;
      MaterialTextView protein = ViewBindings.findChildViewById(rootView, id);
      if (protein == null) {
        break missingId;
      }

      // This cast runs before servingSize and title are checked. A root that is not a
      // ConstraintLayout therefore throws ClassCastException even when those views are also
      // absent.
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

      // Reached only when every lookup has succeeded. The root is passed twice, once as rootView
      // and once as rootLayout.
      return new ItemIngredientOptionalBinding((ConstraintLayout) rootView, addButton, calories,
          cardChild, cardView, checkbox, detailsSection, fat, image, imageCardView,
          moreOptionsButton, netCarbs, nutriSection, optionalInfoIcon, optionalLayout,
          optionalTextView, protein, rootLayout, servingSize, title);
    }
    // id still holds the first failed lookup. For example, if calories and fat are both absent,
    // calories is checked first, so its name is reported. getResourceName returns the name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
