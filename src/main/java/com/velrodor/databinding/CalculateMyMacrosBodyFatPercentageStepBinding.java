/*
 * Binds one step of the macro calculator: body fat percentage and activity level, each with a
 * heading, description text and divider, plus an image, a SignSeekBar slider and a RecyclerView.
 * Instances come from bind, which either the inflate overloads or a caller holding an inflated
 * root can call. bind checks that all nine required children exist before constructing the object,
 * so every public field is non-null afterwards. It throws naming the first absent child otherwise.
 * The root is a NestedScrollView, which getRoot returns as that type so callers can use its
 * scrolling methods without a cast.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.zhouyou.view.seekbar.SignSeekBar;

public final class CalculateMyMacrosBodyFatPercentageStepBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialTextView activityLevel;

  @NonNull
  public final MaterialTextView activityLevelContent;

  @NonNull
  public final RecyclerView activityLevelContentRecyclerView;

  @NonNull
  public final View activityLevelDivider;

  @NonNull
  public final MaterialTextView bodyFatPercentage;

  @NonNull
  public final MaterialTextView bodyFatPercentageContent;

  @NonNull
  public final View bodyFatPercentageDivider;

  @NonNull
  public final ImageView bodyFatPercentageImage;

  /**
   * Slider type from an external seek bar library; the field only holds the reference, and its
   * range and listeners must be set by the code using the binding.
   */
  @NonNull
  public final SignSeekBar bodyFatPercentageSlider;

  /**
   * Private so the only way to build an instance is through bind, which has verified every
   * argument.
   */
  private CalculateMyMacrosBodyFatPercentageStepBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialTextView activityLevel, @NonNull MaterialTextView activityLevelContent,
      @NonNull RecyclerView activityLevelContentRecyclerView, @NonNull View activityLevelDivider,
      @NonNull MaterialTextView bodyFatPercentage,
      @NonNull MaterialTextView bodyFatPercentageContent, @NonNull View bodyFatPercentageDivider,
      @NonNull ImageView bodyFatPercentageImage, @NonNull SignSeekBar bodyFatPercentageSlider) {
    this.rootView = rootView;
    this.activityLevel = activityLevel;
    this.activityLevelContent = activityLevelContent;
    this.activityLevelContentRecyclerView = activityLevelContentRecyclerView;
    this.activityLevelDivider = activityLevelDivider;
    this.bodyFatPercentage = bodyFatPercentage;
    this.bodyFatPercentageContent = bodyFatPercentageContent;
    this.bodyFatPercentageDivider = bodyFatPercentageDivider;
    this.bodyFatPercentageImage = bodyFatPercentageImage;
    this.bodyFatPercentageSlider = bodyFatPercentageSlider;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalculateMyMacrosBodyFatPercentageStepBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching: the root gets no container layout
    // parameters, and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalculateMyMacrosBodyFatPercentageStepBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is set, so the returned view is this layout's root
    // and not the parent; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.calculate_my_macros_body_fat_percentage_step, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalculateMyMacrosBodyFatPercentageStepBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Each lookup sets id first, so on a break id holds the first missing child in this order,
    // starting with activityLevel and ending with bodyFatPercentageSlider; later ones go
    // unchecked.
    missingId: {
      id = R.id.activityLevel;
      // findChildViewById searches below the root for the id and returns null rather than throwing
      // when nothing matches.
      MaterialTextView activityLevel = ViewBindings.findChildViewById(rootView, id);
      if (activityLevel == null) {
        break missingId;
      }

      id = R.id.activityLevelContent;
      MaterialTextView activityLevelContent = ViewBindings.findChildViewById(rootView, id);
      if (activityLevelContent == null) {
        break missingId;
      }

      id = R.id.activityLevelContentRecyclerView;
      RecyclerView activityLevelContentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activityLevelContentRecyclerView == null) {
        break missingId;
      }

      id = R.id.activityLevelDivider;
      View activityLevelDivider = ViewBindings.findChildViewById(rootView, id);
      if (activityLevelDivider == null) {
        break missingId;
      }

      id = R.id.bodyFatPercentage;
      MaterialTextView bodyFatPercentage = ViewBindings.findChildViewById(rootView, id);
      if (bodyFatPercentage == null) {
        break missingId;
      }

      id = R.id.bodyFatPercentageContent;
      MaterialTextView bodyFatPercentageContent = ViewBindings.findChildViewById(rootView, id);
      if (bodyFatPercentageContent == null) {
        break missingId;
      }

      id = R.id.bodyFatPercentageDivider;
      View bodyFatPercentageDivider = ViewBindings.findChildViewById(rootView, id);
      if (bodyFatPercentageDivider == null) {
        break missingId;
      }

      id = R.id.bodyFatPercentageImage;
      ImageView bodyFatPercentageImage = ViewBindings.findChildViewById(rootView, id);
      if (bodyFatPercentageImage == null) {
        break missingId;
      }

      id = R.id.bodyFatPercentageSlider;
      SignSeekBar bodyFatPercentageSlider = ViewBindings.findChildViewById(rootView, id);
      if (bodyFatPercentageSlider == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a NestedScrollView, even
      // though every child lookup succeeded.
      return new CalculateMyMacrosBodyFatPercentageStepBinding((NestedScrollView) rootView,
          activityLevel, activityLevelContent, activityLevelContentRecyclerView,
          activityLevelDivider, bodyFatPercentage, bodyFatPercentageContent,
          bodyFatPercentageDivider, bodyFatPercentageImage, bodyFatPercentageSlider);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the NullPointerException message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
