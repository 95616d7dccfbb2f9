/*
 * Binds the item_story_subscription layout, a ConstraintLayout containing a title, a description
 * and an image. Both inflate overloads funnel into bind, which finds the three children by id in
 * the order description, image, title. It returns an immutable holder, or throws naming the first
 * id not found.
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

public final class ItemStorySubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imageSliderSub;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after checking that every argument is non-null.
   */
  private ItemStorySubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView imageSliderSub, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.imageSliderSub = imageSliderSub;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStorySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStorySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root, which bind needs;
    // inflating with true would return parent instead.
    View root = inflater.inflate(R.layout.item_story_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStorySubscriptionBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the failure path can name it. For example, if only title is
    // missing, description and imageSliderSub succeed and the message ends in id/title.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.imageSliderSub;
      ImageView imageSliderSub = ViewBindings.findChildViewById(rootView, id);
      if (imageSliderSub == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemStorySubscriptionBinding((ConstraintLayout) rootView, description,
          imageSliderSub, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
