/*
 * Binds the item_macro_tracker_water_header layout to typed fields: a ConstraintLayout root with a
 * settings image and two text views. The inflate overloads inflate the layout and pass the root to
 * bind. bind finds the three children by id in order, then either builds the binding or throws an
 * exception naming the first id not found.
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

public final class ItemMacroTrackerWaterHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView settings;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView water;

  private ItemMacroTrackerWaterHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView settings, @NonNull MaterialTextView title,
      @NonNull MaterialTextView water) {
    this.rootView = rootView;
    this.settings = settings;
    this.title = title;
    this.water = water;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMacroTrackerWaterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it gets no parent layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMacroTrackerWaterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root for bind. The parent only
    // supplies layout params, and is attached below only when requested, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_macro_tracker_water_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMacroTrackerWaterHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A missing view breaks to the throw below, with id still naming that view. Reaching the
    // return means settings, title and water were all found.
    missingId: {
      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.water;
      MaterialTextView water = ViewBindings.findChildViewById(rootView, id);
      if (water == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemMacroTrackerWaterHeaderBinding((ConstraintLayout) rootView, settings, title,
          water);
    }
    // If title is absent, for instance, id equals R.id.title, and its full resource name ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
