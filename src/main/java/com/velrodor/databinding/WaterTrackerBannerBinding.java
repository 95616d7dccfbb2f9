/*
 * Binds the water_tracker_banner layout, a ConstraintLayout root holding one TextView and one
 * ImageView. inflate creates the tree and hands its root to bind, which checks bannerText and then
 * waterIcon and builds the binding only when both are found. If either is absent, bind throws a
 * NullPointerException naming that id.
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

/**
 * Instances come only from bind and hold two fixed view references besides the root.
 */
public final class WaterTrackerBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain TextView and ImageView, so any subclass with these ids passes the lookups.
   */
  @NonNull
  public final TextView bannerText;

  @NonNull
  public final ImageView waterIcon;

  private WaterTrackerBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bannerText, @NonNull ImageView waterIcon) {
    this.rootView = rootView;
    this.bannerText = bannerText;
    this.waterIcon = waterIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaterTrackerBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaterTrackerBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters only; the view is added below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.water_tracker_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaterTrackerBannerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names the missing view.
    int id;
    missingId: {
      id = R.id.bannerText;
      // bannerText is checked first, so when both children are missing the message names
      // bannerText.
      TextView bannerText = ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      id = R.id.waterIcon;
      ImageView waterIcon = ViewBindings.findChildViewById(rootView, id);
      if (waterIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new WaterTrackerBannerBinding((ConstraintLayout) rootView, bannerText, waterIcon);
    }
    // Example: with bannerText present and waterIcon absent, id holds R.id.waterIcon when the
    // block is left, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
