/*
 * Gives typed access to the tracker card layout: a ConstraintLayout root with a divider, four
 * Material text views, a NutriTracker and a constraint Group. inflate builds the views and hands
 * the root to bind, which looks up the seven children in a fixed order. Only when every lookup
 * succeeds does it build the binding; the first miss ends the search and throws with that child's
 * resource name.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.base.ui.view.NutriTracker;

public final class ViewNutriTrackerCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView leftToEatTv;

  @NonNull
  public final NutriTracker nutriTracker;

  @NonNull
  public final MaterialTextView percentTv;

  @NonNull
  public final MaterialTextView titleTv;

  /**
   * A ConstraintLayout Group is itself a child view with an id, so it is looked up like the others
   * even though it acts on the views it references.
   */
  @NonNull
  public final Group trackerGroup;

  @NonNull
  public final MaterialTextView valueTv;

  private ViewNutriTrackerCardBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull MaterialTextView leftToEatTv, @NonNull NutriTracker nutriTracker,
      @NonNull MaterialTextView percentTv, @NonNull MaterialTextView titleTv,
      @NonNull Group trackerGroup, @NonNull MaterialTextView valueTv) {
    this.rootView = rootView;
    this.divider = divider;
    this.leftToEatTv = leftToEatTv;
    this.nutriTracker = nutriTracker;
    this.percentTv = percentTv;
    this.titleTv = titleTv;
    this.trackerGroup = trackerGroup;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNutriTrackerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNutriTrackerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; addView below attaches it on request and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_nutri_tracker_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNutriTrackerCardBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    // Checks run in field order, so if both percentTv and valueTv are absent the exception names
    // percentTv and valueTv is never looked up.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.leftToEatTv;
      MaterialTextView leftToEatTv = ViewBindings.findChildViewById(rootView, id);
      if (leftToEatTv == null) {
        break missingId;
      }

      id = R.id.nutriTracker;
      NutriTracker nutriTracker = ViewBindings.findChildViewById(rootView, id);
      if (nutriTracker == null) {
        break missingId;
      }

      id = R.id.percentTv;
      MaterialTextView percentTv = ViewBindings.findChildViewById(rootView, id);
      if (percentTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      MaterialTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.trackerGroup;
      Group trackerGroup = ViewBindings.findChildViewById(rootView, id);
      if (trackerGroup == null) {
        break missingId;
      }

      id = R.id.valueTv;
      MaterialTextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      return new ViewNutriTrackerCardBinding((ConstraintLayout) rootView, divider, leftToEatTv,
          nutriTracker, percentTv, titleTv, trackerGroup, valueTv);
    }
    // id holds whichever lookup broke out of the block; getResourceName turns it into the
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
