/*
 * Inflates or attaches the fragment_notification_settings layout and holds eleven child views as
 * typed fields on a ConstraintLayout root. Among them are four SubscribedNotificationSwitchView
 * instances and a nested warningLayout with its own title and description views. Both inflate
 * overloads end in bind, which looks up all eleven ids in a fixed order and builds the binding
 * only when every lookup succeeds. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.base.ui.view.SubscribedNotificationSwitchView;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;

public final class FragmentNotificationSettingsBinding implements ViewBinding {
  /**
   * Distinct from warningLayout, which is also a ConstraintLayout but is found among the
   * descendants by id; getRoot returns only this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView header;

  @NonNull
  public final MaterialDivider headerDivider;

  /**
   * First of four fields of the same switch type; bind resolves each by its own id, so swapping
   * two ids in the layout would silently swap which field holds which switch.
   */
  @NonNull
  public final SubscribedNotificationSwitchView macroTrackerSwitch;

  @NonNull
  public final SubscribedNotificationSwitchView mealPlanSwitch;

  @NonNull
  public final SubscribedNotificationSwitchView newRecipesSwitch;

  @NonNull
  public final SubscribedNotificationSwitchView otherSwitch;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final MaterialTextView warningDescription;

  /**
   * A nested container found by id, not the root, even though both are ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout warningLayout;

  @NonNull
  public final MaterialTextView warningTitle;

  /**
   * Private; bind calls it only after all eleven lookups have returned non-null views.
   */
  private FragmentNotificationSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView header, @NonNull MaterialDivider headerDivider,
      @NonNull SubscribedNotificationSwitchView macroTrackerSwitch,
      @NonNull SubscribedNotificationSwitchView mealPlanSwitch,
      @NonNull SubscribedNotificationSwitchView newRecipesSwitch,
      @NonNull SubscribedNotificationSwitchView otherSwitch,
      @NonNull ProgressView progressView, @NonNull CustomToolbar toolbar,
      @NonNull MaterialTextView warningDescription, @NonNull ConstraintLayout warningLayout,
      @NonNull MaterialTextView warningTitle) {
    this.rootView = rootView;
    this.header = header;
    this.headerDivider = headerDivider;
    this.macroTrackerSwitch = macroTrackerSwitch;
    this.mealPlanSwitch = mealPlanSwitch;
    this.newRecipesSwitch = newRecipesSwitch;
    this.otherSwitch = otherSwitch;
    this.progressView = progressView;
    this.toolbar = toolbar;
    this.warningDescription = warningDescription;
    this.warningLayout = warningLayout;
    this.warningTitle = warningTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false even when attachToParent is true, so the value returned is the
    // inflated root itself and bind can look up its children.
    View root = inflater.inflate(R.layout.fragment_notification_settings, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the order the fields are declared; the labeled block either returns a
   * binding or breaks with id holding the missing view's id.
   */
  @NonNull
  public static FragmentNotificationSettingsBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by resource name.
    int id;
    // No path out of this block except the return and the breaks, so the throw below runs only
    // when a lookup came back null.
    missingId: {
      id = R.id.header;
      MaterialTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerDivider;
      MaterialDivider headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.macroTrackerSwitch;
      // The generic lookup is cast to SubscribedNotificationSwitchView at this assignment, so a
      // view of another type at this id throws ClassCastException, not the missing-view exception.
      SubscribedNotificationSwitchView macroTrackerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (macroTrackerSwitch == null) {
        break missingId;
      }

      id = R.id.mealPlanSwitch;
      SubscribedNotificationSwitchView mealPlanSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mealPlanSwitch == null) {
        break missingId;
      }

      id = R.id.newRecipesSwitch;
      SubscribedNotificationSwitchView newRecipesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (newRecipesSwitch == null) {
        break missingId;
      }

      id = R.id.otherSwitch;
      SubscribedNotificationSwitchView otherSwitch = ViewBindings.findChildViewById(rootView, id);
      if (otherSwitch == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.warningDescription;
      MaterialTextView warningDescription = ViewBindings.findChildViewById(rootView, id);
      if (warningDescription == null) {
        break missingId;
      }

      id = R.id.warningLayout;
      ConstraintLayout warningLayout = ViewBindings.findChildViewById(rootView, id);
      if (warningLayout == null) {
        break missingId;
      }

      id = R.id.warningTitle;
      MaterialTextView warningTitle = ViewBindings.findChildViewById(rootView, id);
      if (warningTitle == null) {
        // Last check; if warningTitle alone is absent, the message still names it, because id was
        // set just before this lookup.
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type fails here
      // after all children were found.
      return new FragmentNotificationSettingsBinding((ConstraintLayout) rootView, header,
          headerDivider, macroTrackerSwitch, mealPlanSwitch, newRecipesSwitch, otherSwitch,
          progressView, toolbar, warningDescription, warningLayout, warningTitle);
    }
    // getResourceName gives the package:type/entry form, so a missing header yields a message
    // ending in id/header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
