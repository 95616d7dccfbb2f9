/*
 * Inflates or attaches the fragment_notification_permissions layout and exposes eight child views
 * as typed fields on a ConstraintLayout root: three ImageViews, one MaterialButton and four
 * MaterialTextViews. Both inflate overloads delegate to bind, which resolves the views in a fixed
 * order and calls the private constructor only when none is missing. A missing id raises a
 * NullPointerException that names the first id not found.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class FragmentNotificationPermissionsBinding implements ViewBinding {
  /**
   * Kept private; getRoot is the only accessor, and it returns the root typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final MaterialButton openPermissionsButton;

  /**
   * Typed as MaterialTextView, so the view at this id must be a MaterialTextView or a subclass.
   */
  @NonNull
  public final MaterialTextView skipButton;

  @NonNull
  public final MaterialTextView subTitle;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private, so instances exist only through bind and every field is non-null.
   */
  private FragmentNotificationPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancel, @NonNull MaterialTextView description,
      @NonNull ImageView imageBackground, @NonNull ImageView logo,
      @NonNull MaterialButton openPermissionsButton, @NonNull MaterialTextView skipButton,
      @NonNull MaterialTextView subTitle, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.description = description;
    this.imageBackground = imageBackground;
    this.logo = logo;
    this.openPermissionsButton = openPermissionsButton;
    this.skipButton = skipButton;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is always the inflated root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_notification_permissions, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationPermissionsBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by resource name.
    int id;
    // Each lookup either assigns the view or breaks out of this block with id naming the view that
    // was missing.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        // The cancel lookup runs first, so if every view were missing, the error would name only
        // cancel.
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.imageBackground;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.openPermissionsButton;
      MaterialButton openPermissionsButton = ViewBindings.findChildViewById(rootView, id);
      if (openPermissionsButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      // The lookup's generic result is cast to the declared type at this assignment, so a view of
      // another type at this id throws ClassCastException instead of breaking out.
      MaterialTextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.subTitle;
      MaterialTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all eight lookups are non-null; the cast then requires the root itself
      // to be a ConstraintLayout.
      return new FragmentNotificationPermissionsBinding((ConstraintLayout) rootView, cancel,
          description, imageBackground, logo, openPermissionsButton, skipButton, subTitle, title);
    }
    // Turns the last id tried into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
