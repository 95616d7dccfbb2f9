/*
 * Binds the item_week_meal layout: a ConstraintLayout root with a name text, an arrow image, a
 * divider, an ExpandableLayout and a RecyclerView. Construction always runs through bind, called
 * directly or via either inflate overload. bind succeeds only when all five children are present,
 * so every public field is non-null for the binding's lifetime. The binding holds references only
 * and sets no adapter, expansion state or listener.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ItemWeekMealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  /**
   * Found by ID anywhere below the root, so bind does not depend on how deeply the layout nests
   * this view.
   */
  @NonNull
  public final ExpandableLayout categoriesExpandableLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemWeekMealBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowImage,
      @NonNull ExpandableLayout categoriesExpandableLayout, @NonNull View divider,
      @NonNull MaterialTextView name, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.categoriesExpandableLayout = categoriesExpandableLayout;
    this.divider = divider;
    this.name = name;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeekMealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeekMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false applies the parent's layout parameters and keeps
    // root as the inflated layout. Attaching then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_week_meal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeekMealBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.arrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.categoriesExpandableLayout;
      ExpandableLayout categoriesExpandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoriesExpandableLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Assigning the lookup result to RecyclerView casts it, so a view with this ID of another
      // type throws ClassCastException rather than the missing-ID error.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ItemWeekMealBinding((ConstraintLayout) rootView, arrowImage,
          categoriesExpandableLayout, divider, name, recyclerView);
    }
    // With, say, name and recyclerView both missing, id was last set to R.id.name, so only name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
