/*
 * Binds the user properties step layout, whose root is a NestedScrollView, to typed fields. The
 * rows are keyed by age, gender, height, unit of measurement and weight ids, plus a pair of inches
 * fields. The inflate overloads build the tree from
 * R.layout.calculate_my_macros_user_properties_step and end in bind. bind looks up twenty-four
 * children in a fixed order and takes the root itself as nestedScrollView. If any lookup fails,
 * bind throws and no binding is made, so every field of a created binding is non-null and final.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.base.ui.view.buttonswitch.ButtonSwitchView;

public final class CalculateMyMacrosUserPropertiesStepBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialTextView age;

  @NonNull
  public final MaterialTextView ageContent;

  @NonNull
  public final View ageDivider;

  @NonNull
  public final TextInputEditText ageInput;

  @NonNull
  public final TextInputLayout ageInputLayout;

  @NonNull
  public final MaterialTextView gender;

  @NonNull
  public final ButtonSwitchView genderButtonSwitch;

  @NonNull
  public final MaterialTextView genderContent;

  @NonNull
  public final View genderDivider;

  @NonNull
  public final MaterialTextView height;

  @NonNull
  public final MaterialTextView heightContent;

  @NonNull
  public final View heightDivider;

  @NonNull
  public final TextInputEditText heightInput;

  @NonNull
  public final TextInputLayout heightInputLayout;

  @NonNull
  public final TextInputEditText inchesInput;

  @NonNull
  public final TextInputLayout inchesInputLayout;

  /**
   * Never searched for. bind casts the root into this field, so it is always the same object as
   * getRoot().
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MaterialTextView unitOfMeasurement;

  @NonNull
  public final ButtonSwitchView unitOfMeasurementButtonSwitch;

  @NonNull
  public final View unitOfMeasurementDivider;

  @NonNull
  public final MaterialTextView weight;

  @NonNull
  public final MaterialTextView weightContent;

  @NonNull
  public final View weightDivider;

  @NonNull
  public final TextInputEditText weightInput;

  @NonNull
  public final TextInputLayout weightInputLayout;

  /**
   * Takes twenty-five views plus the root, in the order bind collects them. Private so the null
   * checks in bind cannot be bypassed.
   */
  private CalculateMyMacrosUserPropertiesStepBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialTextView age, @NonNull MaterialTextView ageContent,
      @NonNull View ageDivider, @NonNull TextInputEditText ageInput,
      @NonNull TextInputLayout ageInputLayout, @NonNull MaterialTextView gender,
      @NonNull ButtonSwitchView genderButtonSwitch, @NonNull MaterialTextView genderContent,
      @NonNull View genderDivider, @NonNull MaterialTextView height,
      @NonNull MaterialTextView heightContent, @NonNull View heightDivider,
      @NonNull TextInputEditText heightInput, @NonNull TextInputLayout heightInputLayout,
      @NonNull TextInputEditText inchesInput, @NonNull TextInputLayout inchesInputLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull MaterialTextView unitOfMeasurement,
      @NonNull ButtonSwitchView unitOfMeasurementButtonSwitch,
      @NonNull View unitOfMeasurementDivider, @NonNull MaterialTextView weight,
      @NonNull MaterialTextView weightContent, @NonNull View weightDivider,
      @NonNull TextInputEditText weightInput, @NonNull TextInputLayout weightInputLayout) {
    this.rootView = rootView;
    this.age = age;
    this.ageContent = ageContent;
    this.ageDivider = ageDivider;
    this.ageInput = ageInput;
    this.ageInputLayout = ageInputLayout;
    this.gender = gender;
    this.genderButtonSwitch = genderButtonSwitch;
    this.genderContent = genderContent;
    this.genderDivider = genderDivider;
    this.height = height;
    this.heightContent = heightContent;
    this.heightDivider = heightDivider;
    this.heightInput = heightInput;
    this.heightInputLayout = heightInputLayout;
    this.inchesInput = inchesInput;
    this.inchesInputLayout = inchesInputLayout;
    this.nestedScrollView = nestedScrollView;
    this.unitOfMeasurement = unitOfMeasurement;
    this.unitOfMeasurementButtonSwitch = unitOfMeasurementButtonSwitch;
    this.unitOfMeasurementDivider = unitOfMeasurementDivider;
    this.weight = weight;
    this.weightContent = weightContent;
    this.weightDivider = weightDivider;
    this.weightInput = weightInput;
    this.weightInputLayout = weightInputLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the root NestedScrollView, which is also the object in nestedScrollView.
    return rootView;
  }

  @NonNull
  public static CalculateMyMacrosUserPropertiesStepBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so nothing is attached, and the caller places the returned root in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalculateMyMacrosUserPropertiesStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the NestedScrollView root itself is returned. A non-null
    // parent only lends its layout params.
    View root = inflater.inflate(R.layout.calculate_my_macros_user_properties_step, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing the exception comes with the root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static CalculateMyMacrosUserPropertiesStepBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    // Each assignment to id comes before its lookup, so on any break id still holds the id that
    // failed.
    missingId: {
      id = R.id.age;
      MaterialTextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.ageContent;
      MaterialTextView ageContent = ViewBindings.findChildViewById(rootView, id);
      if (ageContent == null) {
        break missingId;
      }

      id = R.id.ageDivider;
      View ageDivider = ViewBindings.findChildViewById(rootView, id);
      if (ageDivider == null) {
        break missingId;
      }

      id = R.id.ageInput;
      TextInputEditText ageInput = ViewBindings.findChildViewById(rootView, id);
      if (ageInput == null) {
        break missingId;
      }

      id = R.id.ageInputLayout;
      TextInputLayout ageInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (ageInputLayout == null) {
        // Example: with the age views present but ageInputLayout absent, id is R.id.ageInputLayout
        // here. The remaining lookups and the cast are skipped, and the message names
        // ageInputLayout.
        break missingId;
      }

      id = R.id.gender;
      MaterialTextView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.genderButtonSwitch;
      ButtonSwitchView genderButtonSwitch = ViewBindings.findChildViewById(rootView, id);
      if (genderButtonSwitch == null) {
        break missingId;
      }

      id = R.id.genderContent;
      MaterialTextView genderContent = ViewBindings.findChildViewById(rootView, id);
      if (genderContent == null) {
        break missingId;
      }

      id = R.id.genderDivider;
      View genderDivider = ViewBindings.findChildViewById(rootView, id);
      if (genderDivider == null) {
        break missingId;
      }

      id = R.id.height;
      MaterialTextView height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.heightContent;
      MaterialTextView heightContent = ViewBindings.findChildViewById(rootView, id);
      if (heightContent == null) {
        break missingId;
      }

      id = R.id.heightDivider;
      View heightDivider = ViewBindings.findChildViewById(rootView, id);
      if (heightDivider == null) {
        break missingId;
      }

      id = R.id.heightInput;
      TextInputEditText heightInput = ViewBindings.findChildViewById(rootView, id);
      if (heightInput == null) {
        break missingId;
      }

      id = R.id.heightInputLayout;
      TextInputLayout heightInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (heightInputLayout == null) {
        break missingId;
      }

      id = R.id.inchesInput;
      TextInputEditText inchesInput = ViewBindings.findChildViewById(rootView, id);
      if (inchesInput == null) {
        break missingId;
      }

      id = R.id.inchesInputLayout;
      TextInputLayout inchesInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inchesInputLayout == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because findChildViewById searches only the
      // children of the view it is given. The cast comes mid-sequence: a root that is not a
      // NestedScrollView throws ClassCastException here, before the unit and weight lookups, so a
      // missing weight view would then not be reported.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.unitOfMeasurement;
      MaterialTextView unitOfMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (unitOfMeasurement == null) {
        break missingId;
      }

      id = R.id.unitOfMeasurementButtonSwitch;
      // ButtonSwitchView is found the same way as the platform views. The generic lookup returns
      // it typed, so a mismatched view class surfaces as ClassCastException at this assignment.
      ButtonSwitchView unitOfMeasurementButtonSwitch = ViewBindings.findChildViewById(rootView, id);
      if (unitOfMeasurementButtonSwitch == null) {
        break missingId;
      }

      id = R.id.unitOfMeasurementDivider;
      View unitOfMeasurementDivider = ViewBindings.findChildViewById(rootView, id);
      if (unitOfMeasurementDivider == null) {
        break missingId;
      }

      id = R.id.weight;
      MaterialTextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      id = R.id.weightContent;
      MaterialTextView weightContent = ViewBindings.findChildViewById(rootView, id);
      if (weightContent == null) {
        break missingId;
      }

      id = R.id.weightDivider;
      View weightDivider = ViewBindings.findChildViewById(rootView, id);
      if (weightDivider == null) {
        break missingId;
      }

      id = R.id.weightInput;
      TextInputEditText weightInput = ViewBindings.findChildViewById(rootView, id);
      if (weightInput == null) {
        break missingId;
      }

      id = R.id.weightInputLayout;
      TextInputLayout weightInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightInputLayout == null) {
        break missingId;
      }

      // All twenty-four lookups succeeded. This cast matches the earlier one, so rootView and
      // nestedScrollView receive the same object.
      return new CalculateMyMacrosUserPropertiesStepBinding((NestedScrollView) rootView, age,
          ageContent, ageDivider, ageInput, ageInputLayout, gender, genderButtonSwitch,
          genderContent, genderDivider, height, heightContent, heightDivider, heightInput,
          heightInputLayout, inchesInput, inchesInputLayout, nestedScrollView, unitOfMeasurement,
          unitOfMeasurementButtonSwitch, unitOfMeasurementDivider, weight, weightContent,
          weightDivider, weightInput, weightInputLayout);
    }
    // Looks up the readable package:type/entry name of the id left by the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException with the resource name tells the caller which required child the layout
    // lacks; no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
