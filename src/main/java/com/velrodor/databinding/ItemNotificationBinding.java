/*
 * Binds the item_notification layout: a ConstraintLayout root with a SwipeRevealLayout, a
 * checkAsRead text, a ShapeableImageView, a FrameLayout and two MaterialTextViews for title and
 * timeDate. The inflate overloads build the tree and pass it to bind. bind finds each child by id
 * in alphabetical order, then returns a binding whose six final fields are all non-null, or throws
 * at the first absent id.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkAsRead;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final FrameLayout mealDetailsLayout;

  @NonNull
  public final SwipeRevealLayout swipeRevealLayout;

  @NonNull
  public final MaterialTextView timeDate;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private, so every instance comes from bind with its six views already checked for null.
   */
  private ItemNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkAsRead, @NonNull ShapeableImageView image,
      @NonNull FrameLayout mealDetailsLayout, @NonNull SwipeRevealLayout swipeRevealLayout,
      @NonNull MaterialTextView timeDate, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.checkAsRead = checkAsRead;
    this.image = image;
    this.mealDetailsLayout = mealDetailsLayout;
    this.swipeRevealLayout = swipeRevealLayout;
    this.timeDate = timeDate;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. The explicit addView means parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run checkAsRead, image, mealDetailsLayout, swipeRevealLayout, timeDate, title.
    // Because id is assigned before each search, a break leaves it on the first id that returned
    // null. Example: a missing timeDate after four successful lookups is the id reported.
    missingId: {
      id = R.id.checkAsRead;
      TextView checkAsRead = ViewBindings.findChildViewById(rootView, id);
      if (checkAsRead == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mealDetailsLayout;
      FrameLayout mealDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (mealDetailsLayout == null) {
        break missingId;
      }

      // The swipe layout is a descendant found by id, not the root, so it can sit anywhere below
      // the ConstraintLayout root.
      id = R.id.swipeRevealLayout;
      SwipeRevealLayout swipeRevealLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRevealLayout == null) {
        break missingId;
      }

      id = R.id.timeDate;
      MaterialTextView timeDate = ViewBindings.findChildViewById(rootView, id);
      if (timeDate == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six views were found. The root cast then requires a
      // ConstraintLayout.
      return new ItemNotificationBinding((ConstraintLayout) rootView, checkAsRead, image,
          mealDetailsLayout, swipeRevealLayout, timeDate, title);
    }
    // getResourceName turns the failing id into its package:type/entry name, which is appended to
    // the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
