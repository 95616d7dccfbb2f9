/*
 * Wraps the water settings layout in a typed object that holds its root ConstraintLayout and
 * twelve required child views. inflate builds the view tree from R.layout.fragment_water_settings
 * and hands its root to bind. Callers that already hold the tree can call bind directly. bind
 * resolves every child by id before the private constructor runs, so an instance exists only when
 * all twelve views were found. Otherwise it throws a NullPointerException naming the first missing
 * id. Fields are final and set once.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;
import com.velrodor.feature.common.view.SectionHeaderView;
import com.velrodor.feature.water.settings.LiquidSelectorView;

public final class FragmentWaterSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the exact view bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view is final and filled only from bind, which rejects null lookups, so none is
   * null on a built instance.
   */
  @NonNull
  public final LiquidSelectorView bottleLiquidSelector;

  @NonNull
  public final SectionHeaderView dailyGoalSectionHeaderView;

  @NonNull
  public final Slider dailyGoalSlider;

  @NonNull
  public final MaterialTextView dailyGoalTextView;

  @NonNull
  public final MaterialTextView defaultTextView;

  @NonNull
  public final SectionHeaderView drinkSizeSectionHeaderView;

  @NonNull
  public final LiquidSelectorView glassLiquidSelector;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final MaterialTextView resetToDefaultTextView;

  @NonNull
  public final MaterialButton saveSettingsButton;

  @NonNull
  public final MaterialTextView servingSizeTextView;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private FragmentWaterSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiquidSelectorView bottleLiquidSelector,
      @NonNull SectionHeaderView dailyGoalSectionHeaderView, @NonNull Slider dailyGoalSlider,
      @NonNull MaterialTextView dailyGoalTextView, @NonNull MaterialTextView defaultTextView,
      @NonNull SectionHeaderView drinkSizeSectionHeaderView,
      @NonNull LiquidSelectorView glassLiquidSelector, @NonNull ProgressView progressView,
      @NonNull MaterialTextView resetToDefaultTextView, @NonNull MaterialButton saveSettingsButton,
      @NonNull MaterialTextView servingSizeTextView, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.bottleLiquidSelector = bottleLiquidSelector;
    this.dailyGoalSectionHeaderView = dailyGoalSectionHeaderView;
    this.dailyGoalSlider = dailyGoalSlider;
    this.dailyGoalTextView = dailyGoalTextView;
    this.defaultTextView = defaultTextView;
    this.drinkSizeSectionHeaderView = drinkSizeSectionHeaderView;
    this.glassLiquidSelector = glassLiquidSelector;
    this.progressView = progressView;
    this.resetToDefaultTextView = resetToDefaultTextView;
    this.saveSettingsButton = saveSettingsButton;
    this.servingSizeTextView = servingSizeTextView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the view held since construction; no lookup is repeated.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and the caller must add it to a
   * hierarchy.
   */
  @NonNull
  public static FragmentWaterSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaterSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_water_settings, parent, false);
    // Passing true with a null parent fails here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks children up in a fixed order and leaves at the first miss. Example: if dailyGoalSlider
   * is absent, id still holds R.id.dailyGoalSlider, the nine later lookups are skipped, and the
   * exception names that view.
   */
  @NonNull
  public static FragmentWaterSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every break lands after the block, on the throw; the block itself can only end in the
    // return.
    missingId: {
      id = R.id.bottleLiquidSelector;
      LiquidSelectorView bottleLiquidSelector = ViewBindings.findChildViewById(rootView, id);
      if (bottleLiquidSelector == null) {
        break missingId;
      }

      id = R.id.dailyGoalSectionHeaderView;
      SectionHeaderView dailyGoalSectionHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (dailyGoalSectionHeaderView == null) {
        break missingId;
      }

      id = R.id.dailyGoalSlider;
      Slider dailyGoalSlider = ViewBindings.findChildViewById(rootView, id);
      if (dailyGoalSlider == null) {
        break missingId;
      }

      id = R.id.dailyGoalTextView;
      MaterialTextView dailyGoalTextView = ViewBindings.findChildViewById(rootView, id);
      if (dailyGoalTextView == null) {
        break missingId;
      }

      id = R.id.defaultTextView;
      MaterialTextView defaultTextView = ViewBindings.findChildViewById(rootView, id);
      if (defaultTextView == null) {
        break missingId;
      }

      id = R.id.drinkSizeSectionHeaderView;
      SectionHeaderView drinkSizeSectionHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (drinkSizeSectionHeaderView == null) {
        break missingId;
      }

      id = R.id.glassLiquidSelector;
      LiquidSelectorView glassLiquidSelector = ViewBindings.findChildViewById(rootView, id);
      if (glassLiquidSelector == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.resetToDefaultTextView;
      MaterialTextView resetToDefaultTextView = ViewBindings.findChildViewById(rootView, id);
      if (resetToDefaultTextView == null) {
        break missingId;
      }

      id = R.id.saveSettingsButton;
      MaterialButton saveSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (saveSettingsButton == null) {
        break missingId;
      }

      id = R.id.servingSizeTextView;
      MaterialTextView servingSizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (servingSizeTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown.
      return new FragmentWaterSettingsBinding((ConstraintLayout) rootView, bottleLiquidSelector,
          dailyGoalSectionHeaderView, dailyGoalSlider, dailyGoalTextView, defaultTextView,
          drinkSizeSectionHeaderView, glassLiquidSelector, progressView, resetToDefaultTextView,
          saveSettingsButton, servingSizeTextView, toolbar);
    }
    // The label and this local share a name, which Java allows because labels live in their own
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
