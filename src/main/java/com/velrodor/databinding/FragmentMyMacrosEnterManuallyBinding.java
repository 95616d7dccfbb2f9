/*
 * Inflates or attaches the fragment_my_macros_enter_manually layout and holds ten of its child
 * views as typed fields on a ConstraintLayout root. Both inflate overloads end in bind, which
 * looks up every child by id and calls the private constructor only after all ten are found. If
 * any id is absent, the whole bind fails with a NullPointerException, so no caller ever receives a
 * partly filled binding.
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
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.base.ui.view.nutritienteditor.NutrientEditor;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;

public final class FragmentMyMacrosEnterManuallyBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which returns it typed as ConstraintLayout rather
   * than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomBeamIcon;

  @NonNull
  public final ConstraintLayout bottomBeamLayout;

  @NonNull
  public final MaterialTextView bottomBeamTitle;

  /**
   * Like every public field here, it is non-null after construction, because bind returns early
   * with an exception instead of passing a missing view.
   */
  @NonNull
  public final NutrientEditor calories;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final NutrientEditor fat;

  @NonNull
  public final NutrientEditor netCarbs;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final NutrientEditor protein;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Private, so bind is the only way to build an instance.
   */
  private FragmentMyMacrosEnterManuallyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomBeamIcon, @NonNull ConstraintLayout bottomBeamLayout,
      @NonNull MaterialTextView bottomBeamTitle, @NonNull NutrientEditor calories,
      @NonNull MaterialTextView description, @NonNull NutrientEditor fat,
      @NonNull NutrientEditor netCarbs, @NonNull ProgressView progressView,
      @NonNull NutrientEditor protein, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.bottomBeamIcon = bottomBeamIcon;
    this.bottomBeamLayout = bottomBeamLayout;
    this.bottomBeamTitle = bottomBeamTitle;
    this.calories = calories;
    this.description = description;
    this.fat = fat;
    this.netCarbs = netCarbs;
    this.progressView = progressView;
    this.protein = protein;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyMacrosEnterManuallyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyMacrosEnterManuallyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attach set it would return the
    // parent instead of the inflated root. Passing parent still lets it build layout params for
    // the root, and the addView below does the attaching, so bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.fragment_my_macros_enter_manually, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order inside the labeled block; the first null lookup breaks out
   * while id still holds that view's id.
   */
  @NonNull
  public static FragmentMyMacrosEnterManuallyBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.bottomBeamIcon;
      ImageView bottomBeamIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomBeamIcon == null) {
        // Stops at the first missing view, so only one id is reported: if fat and protein were
        // both absent, the message would name fat, because it is checked first.
        break missingId;
      }

      id = R.id.bottomBeamLayout;
      ConstraintLayout bottomBeamLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBeamLayout == null) {
        break missingId;
      }

      id = R.id.bottomBeamTitle;
      MaterialTextView bottomBeamTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomBeamTitle == null) {
        break missingId;
      }

      id = R.id.calories;
      NutrientEditor calories = ViewBindings.findChildViewById(rootView, id);
      if (calories == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.fat;
      NutrientEditor fat = ViewBindings.findChildViewById(rootView, id);
      if (fat == null) {
        break missingId;
      }

      id = R.id.netCarbs;
      NutrientEditor netCarbs = ViewBindings.findChildViewById(rootView, id);
      if (netCarbs == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.protein;
      NutrientEditor protein = ViewBindings.findChildViewById(rootView, id);
      if (protein == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other type
      // throws ClassCastException here, even after every child was found.
      return new FragmentMyMacrosEnterManuallyBinding((ConstraintLayout) rootView, bottomBeamIcon,
          bottomBeamLayout, bottomBeamTitle, calories, description, fat, netCarbs, progressView,
          protein, toolbar);
    }
    // getResourceName returns the package:type/entry form, so a missing fat view gives a message
    // ending in id/fat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
