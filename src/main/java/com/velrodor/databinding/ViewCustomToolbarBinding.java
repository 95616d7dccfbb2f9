/*
 * Gives typed access to the toolbar layout: a divider, an image, left, right and second right
 * icons, a CustomNotificationBell and a title text. inflate inflates the layout and hands the root
 * to bind. bind finds the seven children by id in a fixed order and calls the private constructor
 * only when all exist. A missing child ends bind with a NullPointerException naming its id, so
 * callers can use every field without null checks.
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

import com.google.android.material.divider.MaterialDivider;
import com.velrodor.R;
import com.velrodor.base.ui.view.notification_bell.CustomNotificationBell;

public final class ViewCustomToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MaterialDivider; a view with this id of another class fails with ClassCastException
   * during bind.
   */
  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final ImageView image;

  /**
   * The left Icon
   */
  @NonNull
  public final ImageView leftIcon;

  /**
   * Looked up like the standard views; bind only needs a view of this class with the
   * notificationBell id somewhere under the root.
   */
  @NonNull
  public final CustomNotificationBell notificationBell;

  /**
   * The right Icon
   */
  @NonNull
  public final ImageView rightIcon;

  /**
   * Required like the other icons, so a layout without it fails in bind even if callers never use
   * it.
   */
  @NonNull
  public final ImageView secondRightIcon;

  /**
   * The toolbar title
   */
  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only caller, and it passes children in the same order as its lookups.
   */
  private ViewCustomToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider divider, @NonNull ImageView image, @NonNull ImageView leftIcon,
      @NonNull CustomNotificationBell notificationBell, @NonNull ImageView rightIcon,
      @NonNull ImageView secondRightIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.image = image;
    this.leftIcon = leftIcon;
    this.notificationBell = notificationBell;
    this.rightIcon = rightIcon;
    this.secondRightIcon = secondRightIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the caller places the root and supplies its
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the toolbar root, not the parent; passing
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_custom_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomToolbarBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first one that is missing.
    int id;
    missingId: {
      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.notificationBell;
      CustomNotificationBell notificationBell = ViewBindings.findChildViewById(rootView, id);
      if (notificationBell == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.secondRightIcon;
      ImageView secondRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondRightIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All seven children were found; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ViewCustomToolbarBinding((ConstraintLayout) rootView, divider, image, leftIcon,
          notificationBell, rightIcon, secondRightIcon, title);
    }
    // If the notification bell is absent, id is R.id.notificationBell here and the two right icons
    // and the title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
