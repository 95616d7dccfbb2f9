/*
 * Binds the item_short_recipe layout, whose root is a MaterialCardView, and exposes fifteen child
 * views as public final fields. These are icons, the main image and its shadow, the title, serving
 * size and nutrition texts, and the two containers that group them. Both inflate overloads finish
 * in bind, which performs all lookups in a fixed order. bind either returns a fully populated
 * instance or throws, so no instance is built with a missing view.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.base.ui.view.favouritebutton.FavouriteButton;

public final class ItemShortRecipeBinding implements ViewBinding {
  /**
   * The root is a MaterialCardView rather than a ConstraintLayout, so getRoot returns the card
   * itself and callers can style it directly.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView addIcon;

  @NonNull
  public final ImageView bookIcon;

  @NonNull
  public final MaterialTextView calories;

  @NonNull
  public final LinearLayout detailsSection;

  @NonNull
  public final ImageView editDeleteMenu;

  @NonNull
  public final MaterialTextView fat;

  /**
   * Typed as FavouriteButton; a view of a different class at this id makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final FavouriteButton favoriteIcon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageShadow;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final MaterialTextView netCarbs;

  @NonNull
  public final FlexboxLayout nutriSection;

  @NonNull
  public final MaterialTextView protein;

  @NonNull
  public final MaterialTextView servingsSize;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private so that instances come only from bind, which guarantees every argument was found.
   */
  private ItemShortRecipeBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView addIcon, @NonNull ImageView bookIcon,
      @NonNull MaterialTextView calories, @NonNull LinearLayout detailsSection,
      @NonNull ImageView editDeleteMenu, @NonNull MaterialTextView fat,
      @NonNull FavouriteButton favoriteIcon, @NonNull ImageView image,
      @NonNull ImageView imageShadow, @NonNull ImageView lockIcon, @NonNull MaterialTextView netCarbs,
      @NonNull FlexboxLayout nutriSection, @NonNull MaterialTextView protein,
      @NonNull MaterialTextView servingsSize, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.bookIcon = bookIcon;
    this.calories = calories;
    this.detailsSection = detailsSection;
    this.editDeleteMenu = editDeleteMenu;
    this.fat = fat;
    this.favoriteIcon = favoriteIcon;
    this.image = image;
    this.imageShadow = imageShadow;
    this.lockIcon = lockIcon;
    this.netCarbs = netCarbs;
    this.nutriSection = nutriSection;
    this.protein = protein;
    this.servingsSize = servingsSize;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root receives layout params from parent, then attaches
    // only on request. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_short_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortRecipeBinding bind(@NonNull View rootView) {
    // Each step reassigns id before its lookup, so when a lookup returns null and the block is
    // left with break, id still holds the failing one. Example: if fat (sixth) is missing, the
    // first five succeed, id is R.id.fat, and the message ends in com.velrodor:id/fat.
    int id;
    missingId: {
      id = R.id.addIcon;
      AppCompatImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.bookIcon;
      ImageView bookIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookIcon == null) {
        break missingId;
      }

      id = R.id.calories;
      MaterialTextView calories = ViewBindings.findChildViewById(rootView, id);
      if (calories == null) {
        break missingId;
      }

      id = R.id.detailsSection;
      LinearLayout detailsSection = ViewBindings.findChildViewById(rootView, id);
      if (detailsSection == null) {
        break missingId;
      }

      id = R.id.editDeleteMenu;
      ImageView editDeleteMenu = ViewBindings.findChildViewById(rootView, id);
      if (editDeleteMenu == null) {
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

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageShadow;
      ImageView imageShadow = ViewBindings.findChildViewById(rootView, id);
      if (imageShadow == null) {
        break missingId;
      }

      id = R.id.lockIcon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.netCarbs;
      MaterialTextView netCarbs = ViewBindings.findChildViewById(rootView, id);
      if (netCarbs == null) {
        break missingId;
      }

      // Lookups search by id anywhere below the root. Views nested inside containers like
      // nutriSection or detailsSection are therefore found directly, whatever the order of these
      // steps.
      id = R.id.nutriSection;
      FlexboxLayout nutriSection = ViewBindings.findChildViewById(rootView, id);
      if (nutriSection == null) {
        break missingId;
      }

      id = R.id.protein;
      MaterialTextView protein = ViewBindings.findChildViewById(rootView, id);
      if (protein == null) {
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

      // Reached only when all fifteen lookups returned non-null; the cast requires the bound root
      // to be a MaterialCardView.
      return new ItemShortRecipeBinding((MaterialCardView) rootView, addIcon, bookIcon, calories,
          detailsSection, editDeleteMenu, fat, favoriteIcon, image, imageShadow, lockIcon, netCarbs,
          nutriSection, protein, servingsSize, title);
    }
    // Reached only through a break. The label and this local share the name missingId, which Java
    // allows because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
