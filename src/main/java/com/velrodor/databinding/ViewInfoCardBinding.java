/*
 * Binds view_info_card, a ConstraintLayout holding a title and a content text view. inflate
 * creates the card detached, optionally adds it to a parent, and calls bind. bind finds
 * cardViewContent, then cardViewTitle, and builds the binding only if both exist.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class ViewInfoCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView cardViewContent;

  @NonNull
  public final MaterialTextView cardViewTitle;

  private ViewInfoCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView cardViewContent, @NonNull MaterialTextView cardViewTitle) {
    this.rootView = rootView;
    this.cardViewContent = cardViewContent;
    this.cardViewTitle = cardViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root itself rather than the parent,
    // which is the view bind needs as its argument.
    View root = inflater.inflate(R.layout.view_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInfoCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Content is looked up before the title, so a layout lacking both reports cardViewContent.
    // Once both are found, the root is cast to ConstraintLayout, which throws ClassCastException
    // for any other root type.
    missingId: {
      id = R.id.cardViewContent;
      MaterialTextView cardViewContent = ViewBindings.findChildViewById(rootView, id);
      if (cardViewContent == null) {
        break missingId;
      }

      id = R.id.cardViewTitle;
      MaterialTextView cardViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTitle == null) {
        break missingId;
      }

      return new ViewInfoCardBinding((ConstraintLayout) rootView, cardViewContent, cardViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
