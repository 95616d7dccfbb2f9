/*
 * Gives typed access to a subscription section layout made of a title, a divider and a
 * RecyclerView under a ConstraintLayout root. Both inflate overloads lead to bind, which looks up
 * the three children by id and builds the binding only if all are found. Otherwise it throws a
 * NullPointerException naming the first missing id, so a returned binding never has null fields.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class ViewCustomSubscriptionSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final RecyclerView recyclerViewSubs;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private so that bind is the single path to an instance, after every lookup has passed.
   */
  private ViewCustomSubscriptionSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider divider, @NonNull RecyclerView recyclerViewSubs,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.recyclerViewSubs = recyclerViewSubs;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomSubscriptionSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used; attach the root yourself and set its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomSubscriptionSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the section root, which bind needs; addView then
    // attaches it when requested, and with a null parent that call throws NullPointerException.
    View root = inflater.inflate(R.layout.view_custom_subscription_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomSubscriptionSectionBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first one that is missing.
    int id;
    missingId: {
      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recyclerViewSubs;
      RecyclerView recyclerViewSubs = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSubs == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after divider, recyclerViewSubs and title all resolved; the root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ViewCustomSubscriptionSectionBinding((ConstraintLayout) rootView, divider,
          recyclerViewSubs, title);
    }
    // Example: a layout without the RecyclerView leaves id at R.id.recyclerViewSubs, so the title
    // lookup is skipped and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
