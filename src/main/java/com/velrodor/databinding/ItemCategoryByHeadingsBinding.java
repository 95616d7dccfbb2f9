/*
 * Binds the item_category_by_headings layout: a ConstraintLayout root holding an arrow ImageView,
 * an ExpandableLayout, a divider, a name text and a RecyclerView. inflate builds the tree from the
 * layout and hands its root to bind. bind resolves the five children by id and returns them in one
 * immutable holder, or throws a NullPointerException naming the first child not found.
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

public final class ItemCategoryByHeadingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ExpandableLayout categoriesExpandableLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemCategoryByHeadingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImage, @NonNull ExpandableLayout categoriesExpandableLayout,
      @NonNull View divider, @NonNull MaterialTextView name, @NonNull RecyclerView recyclerView) {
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
  public static ItemCategoryByHeadingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryByHeadingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; parent gives it fitting layout params, and addView
    // attaches it afterwards. attachToParent set to true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_category_by_headings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryByHeadingsBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Children are checked in field order, arrowImage first and recyclerView last, and the first
    // null ends the block with id still set to that child. If only recyclerView is missing, four
    // lookups succeed and the error names recyclerView.
    missingId: {
      id = R.id.arrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.categoriesExpandableLayout;
      // This assignment casts the found view to ExpandableLayout, so a view of another class under
      // this id throws ClassCastException.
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
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ItemCategoryByHeadingsBinding((ConstraintLayout) rootView, arrowImage,
          categoriesExpandableLayout, divider, name, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
