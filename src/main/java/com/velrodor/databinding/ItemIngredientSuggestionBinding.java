/*
 * Binds the item_ingredient_suggestion layout, whose root is itself a single TextView. inflate
 * builds that view, and bind wraps it without any child lookup, so the only failures possible are
 * a null root or a root of the wrong class.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrodor.R;

public final class ItemIngredientSuggestionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView ingredientTitle;

  private ItemIngredientSuggestionBinding(@NonNull TextView rootView,
      @NonNull TextView ingredientTitle) {
    this.rootView = rootView;
    this.ingredientTitle = ingredientTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIngredientSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIngredientSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ingredient_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIngredientSuggestionBinding bind(@NonNull View rootView) {
    // The null check is explicit here because no lookup follows that would otherwise fail on a
    // null root. The message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title field is the root itself, cast to TextView, so both fields point at one view. A
    // root of any other class throws ClassCastException here.
    TextView ingredientTitle = (TextView) rootView;

    return new ItemIngredientSuggestionBinding((TextView) rootView, ingredientTitle);
  }
}
