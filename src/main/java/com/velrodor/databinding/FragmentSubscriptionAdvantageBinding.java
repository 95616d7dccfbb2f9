/*
 * Binds the subscription advantage layout to typed view references. inflate builds the view tree
 * from the layout resource and passes it to bind. bind resolves six children by ID, then hands
 * them to the private constructor. parentView is not looked up at all: it is the root itself cast
 * to ConstraintLayout, so the parentView and rootView fields refer to the same object. A missing
 * child ID ends binding with a NullPointerException naming the first unresolved resource.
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

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class FragmentSubscriptionAdvantageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBeamLayout;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView firstContent;

  @NonNull
  public final ImageView image;

  /**
   * The same object as rootView, assigned from the root cast in bind rather than found by ID.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final MaterialTextView secondContent;

  @NonNull
  public final MaterialTextView title;

  private FragmentSubscriptionAdvantageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBeamLayout, @NonNull View divider,
      @NonNull MaterialTextView firstContent, @NonNull ImageView image,
      @NonNull ConstraintLayout parentView, @NonNull MaterialTextView secondContent,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.bottomBeamLayout = bottomBeamLayout;
    this.divider = divider;
    this.firstContent = firstContent;
    this.image = image;
    this.parentView = parentView;
    this.secondContent = secondContent;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionAdvantageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionAdvantageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens through addView below, before
    // bind runs.
    View root = inflater.inflate(R.layout.fragment_subscription_advantage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionAdvantageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below, reporting its ID.
    int id;
    missingId: {
      id = R.id.bottomBeamLayout;
      ConstraintLayout bottomBeamLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBeamLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.firstContent;
      MaterialTextView firstContent = ViewBindings.findChildViewById(rootView, id);
      if (firstContent == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // No ID is assigned here, so this step can never trigger the missing-view break. A root that
      // is not a ConstraintLayout throws ClassCastException at this point, before secondContent
      // and title are checked.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.secondContent;
      MaterialTextView secondContent = ViewBindings.findChildViewById(rootView, id);
      if (secondContent == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and parentView are both the cast root, so changes made through either field
      // affect the same view.
      return new FragmentSubscriptionAdvantageBinding((ConstraintLayout) rootView,
          bottomBeamLayout, divider, firstContent, image, parentView, secondContent, title);
    }
    // id was last set by the failing lookup. For example, a missing image leaves id at R.id.image,
    // since bottomBeamLayout, divider and firstContent were already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
