/*
 * Binds the item_meal_prep layout: a ConstraintLayout root with a header text, a content text and
 * an edit image. inflate builds the view tree and hands it to bind. bind resolves the three
 * children in the order content, editIcon, header, then fixes them in final fields that callers
 * read directly.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class ItemMealPrepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView content;

  @NonNull
  public final AppCompatImageView editIcon;

  @NonNull
  public final MaterialTextView header;

  private ItemMealPrepBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView content, @NonNull AppCompatImageView editIcon,
      @NonNull MaterialTextView header) {
    this.rootView = rootView;
    this.content = content;
    this.editIcon = editIcon;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMealPrepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMealPrepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand afterwards rather than by the inflater, so parent is needed
    // only for layout params unless attachToParent is true.
    View root = inflater.inflate(R.layout.item_meal_prep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMealPrepBinding bind(@NonNull View rootView) {
    int id;
    // Example: if content and editIcon are present but header is not, the third break leaves id at
    // R.id.header and the exception names header.
    missingId: {
      id = R.id.content;
      MaterialTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.editIcon;
      AppCompatImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.header;
      MaterialTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The root passed in must itself be a ConstraintLayout; bind does not search for one.
      return new ItemMealPrepBinding((ConstraintLayout) rootView, content, editIcon, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
