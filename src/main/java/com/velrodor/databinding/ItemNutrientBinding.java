/*
 * Binds the views of item_nutrient, a MaterialCardView holding a name and two value text views,
 * one per serving and one for the entire recipe. inflate builds the tree and passes it to bind, or
 * bind can be called directly on an existing tree. The card itself is taken from the root rather
 * than looked up by id. Any missing child id makes bind throw a NullPointerException that names
 * it.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

/**
 * Views of item_nutrient.xml; the root is a MaterialCardView.
 */
public final class ItemNutrientBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * cardView and rootView always refer to the same object, because bind passes the root for both.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialTextView entireRecipeValueTv;

  @NonNull
  public final MaterialTextView nameTv;

  @NonNull
  public final MaterialTextView perServingValueTv;

  private ItemNutrientBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull MaterialTextView entireRecipeValueTv,
      @NonNull MaterialTextView nameTv, @NonNull MaterialTextView perServingValueTv) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.entireRecipeValueTv = entireRecipeValueTv;
    this.nameTv = nameTv;
    this.perServingValueTv = perServingValueTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNutrientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNutrientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; parent only provides layout parameters until
    // addView runs for attachToParent true. A null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_nutrient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNutrientBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a MaterialCardView throws
      // ClassCastException even when the child ids are all missing.
      MaterialCardView cardView = (MaterialCardView) rootView;

      // Lookups run in the order entireRecipeValueTv, nameTv, perServingValueTv. id keeps the one
      // being tried, so the first absent view is the one named in the exception.
      id = R.id.entireRecipeValueTv;
      MaterialTextView entireRecipeValueTv = ViewBindings.findChildViewById(rootView, id);
      if (entireRecipeValueTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      MaterialTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.perServingValueTv;
      MaterialTextView perServingValueTv = ViewBindings.findChildViewById(rootView, id);
      if (perServingValueTv == null) {
        break missingId;
      }

      return new ItemNutrientBinding((MaterialCardView) rootView, cardView, entireRecipeValueTv,
          nameTv, perServingValueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
