/*
 * Wraps one inflated item_tools_entry layout and exposes its divider, two icons and title as typed
 * fields. Either inflate overload builds the view tree and hands it to bind. bind looks up each
 * required child, fails on the first missing ID, and builds the immutable holder. The root is
 * stored twice, as rootView behind getRoot and as the public rootLayout, so both reference one
 * object.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrodor.R;

public final class ItemToolsEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final TextView title;

  private ItemToolsEntryBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView endIcon, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView startIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.endIcon = endIcon;
    this.rootLayout = rootLayout;
    this.startIcon = startIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolsEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolsEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root the parent's layout
    // parameters without attaching it. Attachment happens below only on request, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tools_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolsEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.endIcon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      // The root itself serves as rootLayout, so no lookup is made here. A root that is not a
      // ConstraintLayout fails with a ClassCastException rather than the missing-ID message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.startIcon;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemToolsEntryBinding((ConstraintLayout) rootView, divider, endIcon, rootLayout,
          startIcon, title);
    }
    // id still holds the last ID tried, so if endIcon and title were both absent the message names
    // endIcon, the first one checked. getResourceName turns it into the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
