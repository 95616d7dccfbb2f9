/*
 * Gives typed access to the entry layout: a circle background image, an entry image and a title
 * text under a ConstraintLayout root. Both inflate overloads end in bind, which finds the three
 * children by id in a fixed order. It calls the private constructor only when all are found, and
 * otherwise throws naming the first absent id, so no field of a returned binding is null.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class ViewEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView circleBackgroundIv;

  @NonNull
  public final ImageView entryIv;

  @NonNull
  public final MaterialTextView titleTv;

  /**
   * Private so that bind is the only way to obtain an instance.
   */
  private ViewEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView circleBackgroundIv, @NonNull ImageView entryIv,
      @NonNull MaterialTextView titleTv) {
    this.rootView = rootView;
    this.circleBackgroundIv = circleBackgroundIv;
    this.entryIv = entryIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left detached; the caller attaches it and gives it layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so bind gets the entry root rather than the parent; attachToParent true with
    // a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEntryBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first one that is missing.
    int id;
    missingId: {
      id = R.id.circleBackgroundIv;
      ImageView circleBackgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (circleBackgroundIv == null) {
        break missingId;
      }

      id = R.id.entryIv;
      ImageView entryIv = ViewBindings.findChildViewById(rootView, id);
      if (entryIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      MaterialTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was called with a view that is not a
      // ConstraintLayout.
      return new ViewEntryBinding((ConstraintLayout) rootView, circleBackgroundIv, entryIv, titleTv);
    }
    // Example: a layout lacking entryIv leaves id at R.id.entryIv, so titleTv is never looked up
    // and the message names entryIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
