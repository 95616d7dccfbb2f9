/*
 * Binds a notification setting row made of a toggle button, a divider, a title text and an inner
 * ConstraintLayout. inflate builds the layout and passes its root to bind, which finds the four
 * children by id in a fixed order. The binding exposes them as final fields, and getRoot returns
 * the outer ConstraintLayout.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class ViewSubscribedNotificationSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToggleButton appSwitch;

  @NonNull
  public final MaterialDivider layoutDivider;

  /**
   * Found by id below the root like the other children; unlike getRoot, it is not the view passed
   * to bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialTextView title;

  /**
   * Called only from bind after all four lookups succeeded, so no field is null.
   */
  private ViewSubscribedNotificationSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToggleButton appSwitch, @NonNull MaterialDivider layoutDivider,
      @NonNull ConstraintLayout rootLayout, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.appSwitch = appSwitch;
    this.layoutDivider = layoutDivider;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscribedNotificationSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row with no parent; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubscribedNotificationSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout parameters without attaching; when attachToParent is true the root is
    // added afterwards and parent must not be null.
    View root = inflater.inflate(R.layout.view_subscribed_notification_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscribedNotificationSwitchBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view ends the block with id still holding its id. For example, if
    // appSwitch and layoutDivider are found but rootLayout is not, the message names rootLayout
    // and title is never searched.
    missingId: {
      id = R.id.appSwitch;
      ToggleButton appSwitch = ViewBindings.findChildViewById(rootView, id);
      if (appSwitch == null) {
        break missingId;
      }

      id = R.id.layoutDivider;
      MaterialDivider layoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (layoutDivider == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The outer root is cast to ConstraintLayout, which throws ClassCastException for any other
      // root type.
      return new ViewSubscribedNotificationSwitchBinding((ConstraintLayout) rootView, appSwitch,
          layoutDivider, rootLayout, title);
    }
    // Converts the failing id into its full resource name so the exception states which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
