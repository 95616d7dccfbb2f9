/*
 * Gives typed access to the recipe ratings item layout. Its ConstraintLayout root holds seventeen
 * child views: a divider, a leave-review button, text views for the rating value, "out of five"
 * and the number of ratings, a badge image, a ratings LinearLayout, and a section LinearLayout
 * plus a LinearProgressIndicator for each star level from one to five. Both inflate overloads pass
 * through the three-argument one, which inflates R.layout.item_recipe_ratings and hands the root
 * to bind. bind resolves all seventeen ids in order and either builds the binding or throws,
 * naming the first id that is absent. The binding only holds these references and sets no values
 * on the views.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class ItemRecipeRatingsBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so whatever widget carries R.id.divider satisfies bind, and only View
   * methods are available here without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * Each star level has two fields, a section and an indicator, and bind looks them up as separate
   * ids. A layout that has a level's section but not its indicator still fails to bind.
   */
  @NonNull
  public final LinearProgressIndicator fiveStarsIndicator;

  @NonNull
  public final LinearLayout fiveStarsSection;

  @NonNull
  public final LinearProgressIndicator fourStarsIndicator;

  @NonNull
  public final LinearLayout fourStarsSection;

  /**
   * R.id.leaveReview also appears in the reviews item. Each bind searches only under its own root,
   * so the two buttons never resolve to each other.
   */
  @NonNull
  public final MaterialButton leaveReview;

  @NonNull
  public final MaterialTextView numberOfRatings;

  @NonNull
  public final LinearProgressIndicator oneStarIndicator;

  @NonNull
  public final LinearLayout oneStarSection;

  @NonNull
  public final MaterialTextView outOfFive;

  @NonNull
  public final ImageView ratingBadge;

  @NonNull
  public final MaterialTextView ratingValue;

  @NonNull
  public final LinearLayout ratingsLayout;

  @NonNull
  public final LinearProgressIndicator threeStarsIndicator;

  @NonNull
  public final LinearLayout threeStarsSection;

  @NonNull
  public final LinearProgressIndicator twoStarsIndicator;

  @NonNull
  public final LinearLayout twoStarsSection;

  private ItemRecipeRatingsBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull LinearProgressIndicator fiveStarsIndicator,
      @NonNull LinearLayout fiveStarsSection,
      @NonNull LinearProgressIndicator fourStarsIndicator,
      @NonNull LinearLayout fourStarsSection, @NonNull MaterialButton leaveReview,
      @NonNull MaterialTextView numberOfRatings,
      @NonNull LinearProgressIndicator oneStarIndicator, @NonNull LinearLayout oneStarSection,
      @NonNull MaterialTextView outOfFive, @NonNull ImageView ratingBadge,
      @NonNull MaterialTextView ratingValue, @NonNull LinearLayout ratingsLayout,
      @NonNull LinearProgressIndicator threeStarsIndicator,
      @NonNull LinearLayout threeStarsSection,
      @NonNull LinearProgressIndicator twoStarsIndicator, @NonNull LinearLayout twoStarsSection) {
    this.rootView = rootView;
    this.divider = divider;
    this.fiveStarsIndicator = fiveStarsIndicator;
    this.fiveStarsSection = fiveStarsSection;
    this.fourStarsIndicator = fourStarsIndicator;
    this.fourStarsSection = fourStarsSection;
    this.leaveReview = leaveReview;
    this.numberOfRatings = numberOfRatings;
    this.oneStarIndicator = oneStarIndicator;
    this.oneStarSection = oneStarSection;
    this.outOfFive = outOfFive;
    this.ratingBadge = ratingBadge;
    this.ratingValue = ratingValue;
    this.ratingsLayout = ratingsLayout;
    this.threeStarsIndicator = threeStarsIndicator;
    this.threeStarsSection = threeStarsSection;
    this.twoStarsIndicator = twoStarsIndicator;
    this.twoStarsSection = twoStarsSection;
  }

  /**
   * Returns the same root each call, narrowed from View to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_ attributes have no parent LayoutParams to go into. The
   * returned view is detached and the caller has to place it.
   */
  @NonNull
  public static ItemRecipeRatingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the item root and not the parent. The
   * root is then added by hand when attachToParent is true. parent only supplies LayoutParams.
   */
  @NonNull
  public static ItemRecipeRatingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recipe_ratings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root, because it is cast when the binding is
   * built. Any other root type throws ClassCastException at that point.
   */
  @NonNull
  public static ItemRecipeRatingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // Lookups follow field order, which is alphabetical by id name and not by star level. The
    // five-star pair is checked before the four-star pair, and the two-star pair comes last. If
    // both oneStarIndicator and twoStarsSection are missing, only oneStarIndicator is reported.
    missingId: {
      id = R.id.divider;
      // A plain View lookup, so the type of the view under this id is not checked here.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fiveStarsIndicator;
      LinearProgressIndicator fiveStarsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fiveStarsIndicator == null) {
        break missingId;
      }

      id = R.id.fiveStarsSection;
      LinearLayout fiveStarsSection = ViewBindings.findChildViewById(rootView, id);
      if (fiveStarsSection == null) {
        break missingId;
      }

      id = R.id.fourStarsIndicator;
      LinearProgressIndicator fourStarsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fourStarsIndicator == null) {
        break missingId;
      }

      id = R.id.fourStarsSection;
      LinearLayout fourStarsSection = ViewBindings.findChildViewById(rootView, id);
      if (fourStarsSection == null) {
        break missingId;
      }

      id = R.id.leaveReview;
      MaterialButton leaveReview = ViewBindings.findChildViewById(rootView, id);
      if (leaveReview == null) {
        break missingId;
      }

      id = R.id.numberOfRatings;
      MaterialTextView numberOfRatings = ViewBindings.findChildViewById(rootView, id);
      if (numberOfRatings == null) {
        break missingId;
      }

      id = R.id.oneStarIndicator;
      LinearProgressIndicator oneStarIndicator = ViewBindings.findChildViewById(rootView, id);
      if (oneStarIndicator == null) {
        break missingId;
      }

      id = R.id.oneStarSection;
      LinearLayout oneStarSection = ViewBindings.findChildViewById(rootView, id);
      if (oneStarSection == null) {
        break missingId;
      }

      id = R.id.outOfFive;
      MaterialTextView outOfFive = ViewBindings.findChildViewById(rootView, id);
      if (outOfFive == null) {
        break missingId;
      }

      id = R.id.ratingBadge;
      ImageView ratingBadge = ViewBindings.findChildViewById(rootView, id);
      if (ratingBadge == null) {
        break missingId;
      }

      id = R.id.ratingValue;
      MaterialTextView ratingValue = ViewBindings.findChildViewById(rootView, id);
      if (ratingValue == null) {
        break missingId;
      }

      id = R.id.ratingsLayout;
      LinearLayout ratingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingsLayout == null) {
        break missingId;
      }

      id = R.id.threeStarsIndicator;
      LinearProgressIndicator threeStarsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (threeStarsIndicator == null) {
        break missingId;
      }

      id = R.id.threeStarsSection;
      LinearLayout threeStarsSection = ViewBindings.findChildViewById(rootView, id);
      if (threeStarsSection == null) {
        break missingId;
      }

      id = R.id.twoStarsIndicator;
      LinearProgressIndicator twoStarsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (twoStarsIndicator == null) {
        break missingId;
      }

      id = R.id.twoStarsSection;
      LinearLayout twoStarsSection = ViewBindings.findChildViewById(rootView, id);
      if (twoStarsSection == null) {
        break missingId;
      }

      // Reached only when no lookup returned null.
      return new ItemRecipeRatingsBinding((ConstraintLayout) rootView, divider, fiveStarsIndicator,
          fiveStarsSection, fourStarsIndicator, fourStarsSection, leaveReview, numberOfRatings,
          oneStarIndicator, oneStarSection, outOfFive, ratingBadge, ratingValue, ratingsLayout,
          threeStarsIndicator, threeStarsSection, twoStarsIndicator, twoStarsSection);
    }
    // Reached only by a break, with id still set to the lookup that failed. getResourceName turns
    // it into the resource name appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
