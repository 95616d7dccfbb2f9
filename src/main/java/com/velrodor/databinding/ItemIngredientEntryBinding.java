/*
 * Binds item_ingredient_entry, a layout that is a single MaterialTextView with no children to
 * find. bind therefore does no ID lookups; it only checks for null and casts the root, so getRoot
 * returns that text view.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class ItemIngredientEntryBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  private ItemIngredientEntryBinding(@NonNull MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIngredientEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIngredientEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the call return the text view itself; addView attaches it to parent only when
    // asked.
    View root = inflater.inflate(R.layout.item_ingredient_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIngredientEntryBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast, since casting null succeeds, and produce
    // a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's only element to be a MaterialTextView; any other type throws
    // a ClassCastException.
    return new ItemIngredientEntryBinding((MaterialTextView) rootView);
  }
}
