/*
 * Binds the subscription review layout to four typed children plus its ConstraintLayout root.
 * inflate creates the view tree from the layout resource and then calls bind, which resolves each
 * child by ID before constructing the binding. If a child is absent, bind throws a
 * NullPointerException naming the first missing ID in lookup order.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class FragmentSubscriptionReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RelativeLayout, not ImageView; profileImage is the separate ImageView field.
   */
  @NonNull
  public final RelativeLayout image;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final MaterialTextView review;

  private FragmentSubscriptionReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout image, @NonNull MaterialTextView name,
      @NonNull ImageView profileImage, @NonNull MaterialTextView review) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
    this.profileImage = profileImage;
    this.review = review;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; addView below performs any attachment before bind
    // runs.
    View root = inflater.inflate(R.layout.fragment_subscription_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionReviewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below, reporting its ID.
    int id;
    missingId: {
      // Lookups run image, name, profileImage, review. If name and review are both missing, id is
      // R.id.name when the break fires.
      id = R.id.image;
      RelativeLayout image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.review;
      MaterialTextView review = ViewBindings.findChildViewById(rootView, id);
      if (review == null) {
        break missingId;
      }

      // Reached only with all four views found; the cast requires a ConstraintLayout root.
      return new FragmentSubscriptionReviewBinding((ConstraintLayout) rootView, image, name,
          profileImage, review);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
