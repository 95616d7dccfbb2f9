/*
 * Wraps the view_try_premium layout, whose ConstraintLayout root contains eleven required
 * children: three SubscriptionView instances, an ExpandableLayout, a FlexboxLayout, a nested
 * ConstraintLayout, an arrow ImageView, a divider and three MaterialTextView texts. Both inflate
 * overloads inflate the layout and pass its root to bind. bind checks the children one after
 * another and constructs the binding only when all eleven are present. The first missing id stops
 * the checks and is turned into a NullPointerException message, so later children are not looked
 * up.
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

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.base.ui.view.signuppremium.SubscriptionView;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * The public fields are final; to work with a different view tree, bind a new instance.
 */
public final class ViewTryPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * annually, monthly and quarterly are SubscriptionView instances from the app's own view
   * package; the layout must declare them with exactly that class.
   */
  @NonNull
  public final SubscriptionView annually;

  @NonNull
  public final ImageView arrow;

  /**
   * divider is typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final FlexboxLayout flexBoxLayout;

  @NonNull
  public final MaterialTextView footer;

  @NonNull
  public final SubscriptionView monthly;

  @NonNull
  public final SubscriptionView quarterly;

  /**
   * titleLayout is a separate ConstraintLayout nested under the root, not the object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final MaterialTextView tryPremiumDescription;

  @NonNull
  public final MaterialTextView tryPremiumTitle;

  private ViewTryPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubscriptionView annually, @NonNull ImageView arrow, @NonNull View divider,
      @NonNull ExpandableLayout expandableLayout, @NonNull FlexboxLayout flexBoxLayout,
      @NonNull MaterialTextView footer, @NonNull SubscriptionView monthly,
      @NonNull SubscriptionView quarterly, @NonNull ConstraintLayout titleLayout,
      @NonNull MaterialTextView tryPremiumDescription, @NonNull MaterialTextView tryPremiumTitle) {
    this.rootView = rootView;
    this.annually = annually;
    this.arrow = arrow;
    this.divider = divider;
    this.expandableLayout = expandableLayout;
    this.flexBoxLayout = flexBoxLayout;
    this.footer = footer;
    this.monthly = monthly;
    this.quarterly = quarterly;
    this.titleLayout = titleLayout;
    this.tryPremiumDescription = tryPremiumDescription;
    this.tryPremiumTitle = tryPremiumTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTryPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // The short overload never attaches and supplies no parent, so layout parameters come only
    // from the layout file itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTryPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; the optional add to the parent happens after inflation and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_try_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTryPremiumBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names the missing view.
    int id;
    missingId: {
      // The order is alphabetical by id, from annually to tryPremiumTitle; a maintainer adding a
      // child must add its lookup, constructor parameter and field together.
      id = R.id.annually;
      // If the view with this id is not a SubscriptionView, the assignment throws a
      // ClassCastException instead of reaching the missing-view path.
      SubscriptionView annually = ViewBindings.findChildViewById(rootView, id);
      if (annually == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expandableLayout;
      // ExpandableLayout comes from an external library; the layout must use that same class for
      // this id.
      ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.flexBoxLayout;
      FlexboxLayout flexBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexBoxLayout == null) {
        break missingId;
      }

      id = R.id.footer;
      MaterialTextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.monthly;
      SubscriptionView monthly = ViewBindings.findChildViewById(rootView, id);
      if (monthly == null) {
        break missingId;
      }

      id = R.id.quarterly;
      SubscriptionView quarterly = ViewBindings.findChildViewById(rootView, id);
      if (quarterly == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tryPremiumDescription;
      MaterialTextView tryPremiumDescription = ViewBindings.findChildViewById(rootView, id);
      if (tryPremiumDescription == null) {
        break missingId;
      }

      id = R.id.tryPremiumTitle;
      MaterialTextView tryPremiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tryPremiumTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout relies on the root element of view_try_premium; a different
      // root type throws a ClassCastException here.
      return new ViewTryPremiumBinding((ConstraintLayout) rootView, annually, arrow, divider,
          expandableLayout, flexBoxLayout, footer, monthly, quarterly, titleLayout,
          tryPremiumDescription, tryPremiumTitle);
    }
    // Example: if only footer is missing, every lookup up to flexBoxLayout succeeds, id holds
    // R.id.footer, and monthly and later children are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
