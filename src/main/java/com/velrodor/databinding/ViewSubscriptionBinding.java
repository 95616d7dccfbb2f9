/*
 * Inflates or wraps the view_subscription layout and gives typed access to its root
 * ConstraintLayout and five MaterialTextView children. Both inflate overloads end in bind, which
 * looks up each child by id in a fixed order and builds the binding only once every lookup has
 * succeeded. If any child is absent, bind throws a NullPointerException naming that id, so an
 * existing binding always has every field set.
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

/**
 * Objects of this class come only from bind, because the constructor is private; each holds
 * nothing beyond the view references.
 */
public final class ViewSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView button;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final MaterialTextView freeTrialDescription;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView price;

  private ViewSubscriptionBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView button,
      @NonNull MaterialTextView description, @NonNull MaterialTextView freeTrialDescription,
      @NonNull MaterialTextView name, @NonNull MaterialTextView price) {
    this.rootView = rootView;
    this.button = button;
    this.description = description;
    this.freeTrialDescription = freeTrialDescription;
    this.name = name;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ViewSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout parameters from it without
    // adding the view; adding is done separately below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscriptionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names the missing view.
    int id;
    missingId: {
      id = R.id.button;
      MaterialTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.freeTrialDescription;
      MaterialTextView freeTrialDescription = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialDescription == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      MaterialTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The cast expects the layout's root element to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new ViewSubscriptionBinding((ConstraintLayout) rootView, button, description,
          freeTrialDescription, name, price);
    }
    // Example: if button is found but description is not, id still holds R.id.description, so the
    // message carries that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
