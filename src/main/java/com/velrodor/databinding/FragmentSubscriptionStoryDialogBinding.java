/*
 * Binds the subscription story dialog layout to typed view references. inflate builds the view
 * tree from the layout resource, and bind resolves four children by ID. The rootLayout field is
 * simply the root cast to ConstraintLayout, so it and rootView are the same object. The
 * constructor runs only after every lookup succeeds. Otherwise bind throws a NullPointerException
 * naming the first missing resource ID.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class FragmentSubscriptionStoryDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain TextView, unlike storyButton, which uses MaterialTextView.
   */
  @NonNull
  public final TextView descriptionDialog;

  @NonNull
  public final MaterialButton premiumButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed as MaterialTextView rather than a button class, so any click handling is attached to a
   * text view.
   */
  @NonNull
  public final MaterialTextView storyButton;

  @NonNull
  public final TextView titleDialog;

  private FragmentSubscriptionStoryDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionDialog, @NonNull MaterialButton premiumButton,
      @NonNull ConstraintLayout rootLayout, @NonNull MaterialTextView storyButton,
      @NonNull TextView titleDialog) {
    this.rootView = rootView;
    this.descriptionDialog = descriptionDialog;
    this.premiumButton = premiumButton;
    this.rootLayout = rootLayout;
    this.storyButton = storyButton;
    this.titleDialog = titleDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionStoryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionStoryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; the parent provides layout params only.
    View root = inflater.inflate(R.layout.fragment_subscription_story_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionStoryDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below, reporting its ID.
    int id;
    missingId: {
      id = R.id.descriptionDialog;
      TextView descriptionDialog = ViewBindings.findChildViewById(rootView, id);
      if (descriptionDialog == null) {
        break missingId;
      }

      id = R.id.premiumButton;
      MaterialButton premiumButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumButton == null) {
        break missingId;
      }

      // Assigns no ID, so this step cannot cause the missing-view break. A non-ConstraintLayout
      // root throws ClassCastException here, before storyButton and titleDialog are looked up.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.storyButton;
      MaterialTextView storyButton = ViewBindings.findChildViewById(rootView, id);
      if (storyButton == null) {
        break missingId;
      }

      id = R.id.titleDialog;
      TextView titleDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleDialog == null) {
        break missingId;
      }

      return new FragmentSubscriptionStoryDialogBinding((ConstraintLayout) rootView,
          descriptionDialog, premiumButton, rootLayout, storyButton, titleDialog);
    }
    // If premiumButton is absent, id is still R.id.premiumButton, because descriptionDialog was
    // found first and the break skips the remaining lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
