/*
 * Holds typed references to the five text views of an inflated item_total_macros row: name,
 * calories, fat, netCarbs and protein. Both inflate overloads end by returning bind(root). bind
 * checks each child in order and stops at the first gap, so a returned binding has every field
 * non-null. The root is kept private and read through getRoot.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class ItemTotalMacrosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView calories;

  @NonNull
  public final MaterialTextView fat;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView netCarbs;

  @NonNull
  public final MaterialTextView protein;

  private ItemTotalMacrosBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView calories, @NonNull MaterialTextView fat,
      @NonNull MaterialTextView name, @NonNull MaterialTextView netCarbs,
      @NonNull MaterialTextView protein) {
    this.rootView = rootView;
    this.calories = calories;
    this.fat = fat;
    this.name = name;
    this.netCarbs = netCarbs;
    this.protein = protein;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTotalMacrosBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation: with no parent, the root's XML layout attributes are not turned into
    // layout parameters, and the view is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTotalMacrosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_total_macros, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTotalMacrosBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.calories;
      MaterialTextView calories = ViewBindings.findChildViewById(rootView, id);
      if (calories == null) {
        break missingId;
      }

      id = R.id.fat;
      MaterialTextView fat = ViewBindings.findChildViewById(rootView, id);
      if (fat == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.netCarbs;
      MaterialTextView netCarbs = ViewBindings.findChildViewById(rootView, id);
      if (netCarbs == null) {
        break missingId;
      }

      id = R.id.protein;
      MaterialTextView protein = ViewBindings.findChildViewById(rootView, id);
      if (protein == null) {
        break missingId;
      }

      // All five lookups succeeded, so the constructor receives only non-null views; the root cast
      // requires a LinearLayout.
      return new ItemTotalMacrosBinding((LinearLayout) rootView, calories, fat, name, netCarbs,
          protein);
    }
    // Example: a layout lacking both fat and protein stops after fat's lookup, so id equals
    // R.id.fat and the message names fat; protein is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
