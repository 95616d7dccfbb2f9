/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, with that parent
 * serving as the binding's root. inflate requires the parent, inflates into it and then runs bind
 * on the parent. bind looks up seven NutrientInputView children in order and throws naming the
 * first one absent. No overload inflates without a parent.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrodor.R;
import com.velrodor.feature.addingredient.view.NutrientInputView;

public final class ViewNutrientsEditorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NutrientInputView calories;

  @NonNull
  public final NutrientInputView fat;

  @NonNull
  public final NutrientInputView fiber;

  @NonNull
  public final NutrientInputView netCarbs;

  @NonNull
  public final NutrientInputView protein;

  @NonNull
  public final NutrientInputView sugar;

  @NonNull
  public final NutrientInputView totalCarbs;

  private ViewNutrientsEditorBinding(@NonNull View rootView, @NonNull NutrientInputView calories,
      @NonNull NutrientInputView fat, @NonNull NutrientInputView fiber,
      @NonNull NutrientInputView netCarbs, @NonNull NutrientInputView protein,
      @NonNull NutrientInputView sugar, @NonNull NutrientInputView totalCarbs) {
    this.rootView = rootView;
    this.calories = calories;
    this.fat = fat;
    this.fiber = fiber;
    this.netCarbs = netCarbs;
    this.protein = protein;
    this.sugar = sugar;
    this.totalCarbs = totalCarbs;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNutrientsEditorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A caller ignoring the annotation fails here with the parameter name rather than inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so they become part of
    // parent's subtree.
    inflater.inflate(R.layout.view_nutrients_editor, parent);
    // bind runs on parent, not on what inflate returned, so getRoot later yields the caller's
    // container.
    return bind(parent);
  }

  @NonNull
  public static ViewNutrientsEditorBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    // Order is calories, fat, fiber, netCarbs, protein, sugar, totalCarbs; if fiber and sugar are
    // both missing, the message names fiber.
    missingId: {
      id = R.id.calories;
      NutrientInputView calories = ViewBindings.findChildViewById(rootView, id);
      if (calories == null) {
        break missingId;
      }

      id = R.id.fat;
      NutrientInputView fat = ViewBindings.findChildViewById(rootView, id);
      if (fat == null) {
        break missingId;
      }

      id = R.id.fiber;
      NutrientInputView fiber = ViewBindings.findChildViewById(rootView, id);
      if (fiber == null) {
        break missingId;
      }

      id = R.id.netCarbs;
      NutrientInputView netCarbs = ViewBindings.findChildViewById(rootView, id);
      if (netCarbs == null) {
        break missingId;
      }

      id = R.id.protein;
      NutrientInputView protein = ViewBindings.findChildViewById(rootView, id);
      if (protein == null) {
        break missingId;
      }

      id = R.id.sugar;
      NutrientInputView sugar = ViewBindings.findChildViewById(rootView, id);
      if (sugar == null) {
        break missingId;
      }

      id = R.id.totalCarbs;
      NutrientInputView totalCarbs = ViewBindings.findChildViewById(rootView, id);
      if (totalCarbs == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any view type that holds these
      // children can be bound.
      return new ViewNutrientsEditorBinding(rootView, calories, fat, fiber, netCarbs, protein,
          sugar, totalCarbs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
