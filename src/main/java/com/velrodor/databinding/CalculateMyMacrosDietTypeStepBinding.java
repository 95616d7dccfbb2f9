/*
 * Binds the macro calculator's diet type step: a heading, description, divider and button switch,
 * plus two sub-layouts, one ketogenic and one low-carb. The step holds each sub-layout as its own
 * binding object instead of as a raw view. bind resolves the direct children and the two
 * sub-layout roots, wraps each sub-layout by calling that binding class's bind, and only then
 * constructs this object. The scroll container is exposed both as the root and as a public field,
 * and both refer to the same view.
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

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.base.ui.view.buttonswitch.ButtonSwitchView;

public final class CalculateMyMacrosDietTypeStepBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialTextView dietType;

  @NonNull
  public final ButtonSwitchView dietTypeButtonSwitch;

  @NonNull
  public final MaterialTextView dietTypeContent;

  @NonNull
  public final View dietTypeDivider;

  /**
   * Holds the binding for the ketogenic sub-layout, so its inner views are reached through this
   * object rather than by id lookups on the step.
   */
  @NonNull
  public final CalculateMyMacrosKetogenicLayoutBinding ketogenicLayout;

  @NonNull
  public final CalculateMyMacrosLowCarbLayoutBinding lowCarbLayout;

  /**
   * Refers to the same NestedScrollView as rootView; bind casts the one root for both.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Private so that only bind, after its null checks, can create instances.
   */
  private CalculateMyMacrosDietTypeStepBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialTextView dietType, @NonNull ButtonSwitchView dietTypeButtonSwitch,
      @NonNull MaterialTextView dietTypeContent, @NonNull View dietTypeDivider,
      @NonNull CalculateMyMacrosKetogenicLayoutBinding ketogenicLayout,
      @NonNull CalculateMyMacrosLowCarbLayoutBinding lowCarbLayout,
      @NonNull NestedScrollView nestedScrollView) {
    this.rootView = rootView;
    this.dietType = dietType;
    this.dietTypeButtonSwitch = dietTypeButtonSwitch;
    this.dietTypeContent = dietTypeContent;
    this.dietTypeDivider = dietTypeDivider;
    this.ketogenicLayout = ketogenicLayout;
    this.lowCarbLayout = lowCarbLayout;
    this.nestedScrollView = nestedScrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalculateMyMacrosDietTypeStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalculateMyMacrosDietTypeStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout parameters; attachToRoot stays false so the returned view is
    // this layout's root, which bind requires.
    View root = inflater.inflate(R.layout.calculate_my_macros_diet_type_step, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalculateMyMacrosDietTypeStepBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // id is updated before each lookup, so a break reports the first missing child in this order;
    // the two sub-layout roots are checked after the divider.
    missingId: {
      id = R.id.dietType;
      MaterialTextView dietType = ViewBindings.findChildViewById(rootView, id);
      if (dietType == null) {
        break missingId;
      }

      id = R.id.dietTypeButtonSwitch;
      ButtonSwitchView dietTypeButtonSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dietTypeButtonSwitch == null) {
        break missingId;
      }

      id = R.id.dietTypeContent;
      MaterialTextView dietTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (dietTypeContent == null) {
        break missingId;
      }

      id = R.id.dietTypeDivider;
      View dietTypeDivider = ViewBindings.findChildViewById(rootView, id);
      if (dietTypeDivider == null) {
        break missingId;
      }

      id = R.id.ketogenicLayout;
      // Found as a plain View because its children are not read here; they are handed to the
      // nested binding on the next line.
      View ketogenicLayout = ViewBindings.findChildViewById(rootView, id);
      if (ketogenicLayout == null) {
        break missingId;
      }
      // Wraps the found sub-layout root in its own binding type. This runs before lowCarbLayout is
      // looked up.
      CalculateMyMacrosKetogenicLayoutBinding binding_ketogenicLayout = CalculateMyMacrosKetogenicLayoutBinding.bind(ketogenicLayout);

      id = R.id.lowCarbLayout;
      View lowCarbLayout = ViewBindings.findChildViewById(rootView, id);
      if (lowCarbLayout == null) {
        break missingId;
      }
      CalculateMyMacrosLowCarbLayoutBinding binding_lowCarbLayout = CalculateMyMacrosLowCarbLayoutBinding.bind(lowCarbLayout);

      // Throws ClassCastException if the layout's top element is not a NestedScrollView.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      return new CalculateMyMacrosDietTypeStepBinding((NestedScrollView) rootView, dietType,
          dietTypeButtonSwitch, dietTypeContent, dietTypeDivider, binding_ketogenicLayout,
          binding_lowCarbLayout, nestedScrollView);
    }
    // Runs only after a lookup returned null, turning the id into its resource name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
