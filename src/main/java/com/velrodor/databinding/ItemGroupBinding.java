/*
 * Binds the item_group card layout by finding ten child views. These are an add icon, an image, a
 * title, a servings line, text views for calories, fat, net carbs and protein, and the
 * detailsSection and nutriSection containers. Both inflate overloads inflate item_group and pass
 * the result to bind. bind finds the children in the same order as the constructor's parameters
 * and stops at the first one missing, so the constructor runs only when all ten were found.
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

public final class ItemGroupBinding implements ViewBinding {
  /**
   * The card that item_group inflates to; bind casts the inflated view to this type and getRoot
   * returns it.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView addIcon;

  @NonNull
  public final MaterialTextView calories;

  @NonNull
  public final LinearLayout detailsSection;

  @NonNull
  public final MaterialTextView fat;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialTextView netCarbs;

  /**
   * A FlexboxLayout, which wraps its children onto further lines when they do not fit in one row.
   */
  @NonNull
  public final FlexboxLayout nutriSection;

  @NonNull
  public final MaterialTextView protein;

  @NonNull
  public final MaterialTextView servingsSize;

  @NonNull
  public final MaterialTextView title;

  /**
   * bind has already checked every argument for null, so the constructor only stores the
   * references.
   */
  private ItemGroupBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView addIcon, @NonNull MaterialTextView calories,
      @NonNull LinearLayout detailsSection, @NonNull MaterialTextView fat, @NonNull ImageView image,
      @NonNull MaterialTextView netCarbs, @NonNull FlexboxLayout nutriSection,
      @NonNull MaterialTextView protein, @NonNull MaterialTextView servingsSize,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.calories = calories;
    this.detailsSection = detailsSection;
    this.fat = fat;
    this.image = image;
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
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed here, the call returns the inflated card itself rather than parent.
    // addView then attaches the card only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a failed lookup leaves id naming exactly that child.
    // For example, a layout missing only protein reports R.id.protein even though the six earlier
    // views were found.
    missingId: {
      id = R.id.addIcon;
      AppCompatImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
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

      // The cast assumes item_group's top element is a MaterialCardView; any other root type
      // throws a ClassCastException here.
      return new ItemGroupBinding((MaterialCardView) rootView, addIcon, calories, detailsSection,
          fat, image, netCarbs, nutriSection, protein, servingsSize, title);
    }
    // The resource name gives the readable ID in the message instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
