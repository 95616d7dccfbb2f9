/*
 * Holds typed references to the views of the fragment_plus_subscription layout, so callers can
 * reach them without repeated lookups. Both inflate overloads end in bind. bind finds every
 * required child by ID and only then calls the private constructor, so an instance exists only
 * when all nineteen children were found. The fields are final and set once, and the root is
 * reached through getRoot. A layout whose root is not a ConstraintLayout, or that lacks any listed
 * ID, makes bind throw instead of returning a partial object.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.base.ui.view.subscriptionsection.CustomSubscriptionSection;
import com.velrodor.base.ui.view.trypremium.TryPremiumView;

/**
 * Implements ViewBinding so that code needing only the root view can treat this like any other
 * binding through getRoot.
 */
public final class FragmentPlusSubscriptionBinding implements ViewBinding {
  /**
   * Kept private. getRoot returns it typed as ConstraintLayout, which is the type bind casts the
   * inflated root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomSubscriptionSection adFreeExperienceSection;

  /**
   * Declared as plain View, so any view class carrying this ID satisfies the lookup, while the
   * other fields demand their own types.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialDivider dividerReview;

  @NonNull
  public final CustomSubscriptionSection extraPerksSection;

  @NonNull
  public final MaterialTextView faq;

  @NonNull
  public final TextView imageBottomDescription;

  @NonNull
  public final TextView imageTopDescription;

  @NonNull
  public final ImageView lightningImage;

  @NonNull
  public final CustomSubscriptionSection planningSection;

  /**
   * A ConstraintLayout nested below the root, separate from rootView. Lookups go by ID and skip
   * the root itself, so the two never clash.
   */
  @NonNull
  public final ConstraintLayout premiumBestValue;

  @NonNull
  public final CustomSubscriptionSection recipesSection;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView review;

  @NonNull
  public final TabLayout reviewsIndicator;

  @NonNull
  public final ViewPager2 reviewsViewPager;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView subTypeImage;

  @NonNull
  public final CustomSubscriptionSection trackingSection;

  @NonNull
  public final TryPremiumView tryPremium;

  /**
   * Private, so instances only come from bind after every lookup has succeeded. The arguments are
   * stored as given, with no checks of their own.
   */
  private FragmentPlusSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomSubscriptionSection adFreeExperienceSection, @NonNull View divider,
      @NonNull MaterialDivider dividerReview, @NonNull CustomSubscriptionSection extraPerksSection,
      @NonNull MaterialTextView faq, @NonNull TextView imageBottomDescription,
      @NonNull TextView imageTopDescription, @NonNull ImageView lightningImage,
      @NonNull CustomSubscriptionSection planningSection,
      @NonNull ConstraintLayout premiumBestValue,
      @NonNull CustomSubscriptionSection recipesSection, @NonNull RecyclerView recyclerView,
      @NonNull MaterialTextView review, @NonNull TabLayout reviewsIndicator,
      @NonNull ViewPager2 reviewsViewPager, @NonNull NestedScrollView scrollView,
      @NonNull ImageView subTypeImage, @NonNull CustomSubscriptionSection trackingSection,
      @NonNull TryPremiumView tryPremium) {
    this.rootView = rootView;
    this.adFreeExperienceSection = adFreeExperienceSection;
    this.divider = divider;
    this.dividerReview = dividerReview;
    this.extraPerksSection = extraPerksSection;
    this.faq = faq;
    this.imageBottomDescription = imageBottomDescription;
    this.imageTopDescription = imageTopDescription;
    this.lightningImage = lightningImage;
    this.planningSection = planningSection;
    this.premiumBestValue = premiumBestValue;
    this.recipesSection = recipesSection;
    this.recyclerView = recyclerView;
    this.review = review;
    this.reviewsIndicator = reviewsIndicator;
    this.reviewsViewPager = reviewsViewPager;
    this.scrollView = scrollView;
    this.subTypeImage = subTypeImage;
    this.trackingSection = trackingSection;
    this.tryPremium = tryPremium;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root gets no layout params from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentPlusSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlusSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // always false here. Attaching is done by hand below, so bind runs on the same root either
    // way.
    View root = inflater.inflate(R.layout.fragment_plus_subscription, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a ConstraintLayout. For any other root type,
   * the cast before construction throws ClassCastException.
   */
  @NonNull
  public static FragmentPlusSubscriptionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.adFreeExperienceSection;
      // findChildViewById searches below rootView and returns the view cast to the declared type.
      // A view with this ID but another class fails with ClassCastException at this assignment
      // rather than giving null.
      CustomSubscriptionSection adFreeExperienceSection = ViewBindings.findChildViewById(rootView, id);
      if (adFreeExperienceSection == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerReview;
      MaterialDivider dividerReview = ViewBindings.findChildViewById(rootView, id);
      if (dividerReview == null) {
        break missingId;
      }

      id = R.id.extraPerksSection;
      CustomSubscriptionSection extraPerksSection = ViewBindings.findChildViewById(rootView, id);
      if (extraPerksSection == null) {
        break missingId;
      }

      id = R.id.faq;
      MaterialTextView faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.imageBottomDescription;
      TextView imageBottomDescription = ViewBindings.findChildViewById(rootView, id);
      if (imageBottomDescription == null) {
        break missingId;
      }

      id = R.id.imageTopDescription;
      TextView imageTopDescription = ViewBindings.findChildViewById(rootView, id);
      if (imageTopDescription == null) {
        break missingId;
      }

      id = R.id.lightningImage;
      ImageView lightningImage = ViewBindings.findChildViewById(rootView, id);
      if (lightningImage == null) {
        break missingId;
      }

      id = R.id.planningSection;
      CustomSubscriptionSection planningSection = ViewBindings.findChildViewById(rootView, id);
      if (planningSection == null) {
        break missingId;
      }

      id = R.id.premiumBestValue;
      ConstraintLayout premiumBestValue = ViewBindings.findChildViewById(rootView, id);
      if (premiumBestValue == null) {
        break missingId;
      }

      id = R.id.recipesSection;
      CustomSubscriptionSection recipesSection = ViewBindings.findChildViewById(rootView, id);
      if (recipesSection == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.review;
      MaterialTextView review = ViewBindings.findChildViewById(rootView, id);
      if (review == null) {
        break missingId;
      }

      id = R.id.reviewsIndicator;
      TabLayout reviewsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (reviewsIndicator == null) {
        break missingId;
      }

      id = R.id.reviewsViewPager;
      ViewPager2 reviewsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (reviewsViewPager == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subTypeImage;
      ImageView subTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (subTypeImage == null) {
        break missingId;
      }

      id = R.id.trackingSection;
      CustomSubscriptionSection trackingSection = ViewBindings.findChildViewById(rootView, id);
      if (trackingSection == null) {
        break missingId;
      }

      id = R.id.tryPremium;
      TryPremiumView tryPremium = ViewBindings.findChildViewById(rootView, id);
      if (tryPremium == null) {
        break missingId;
      }

      // Reached only when none of the nineteen lookups broke out, so every argument is non-null.
      return new FragmentPlusSubscriptionBinding((ConstraintLayout) rootView,
          adFreeExperienceSection, divider, dividerReview, extraPerksSection, faq,
          imageBottomDescription, imageTopDescription, lightningImage, planningSection,
          premiumBestValue, recipesSection, recyclerView, review, reviewsIndicator,
          reviewsViewPager, scrollView, subTypeImage, trackingSection, tryPremium);
    }
    // id still holds the last ID tried, which is the first one not found. For example, if both faq
    // and review are missing, the checks stop at faq and the message names faq only.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException with the full resource name appended, so the failure
    // names the layout ID rather than a Java field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
