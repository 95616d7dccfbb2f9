/*
 * Binds the ketogenic macros layout to typed fields. Both inflate overloads build the tree from
 * R.layout.calculate_my_macros_ketogenic_layout and hand its root to bind. Callers can also call
 * bind directly on a tree inflated elsewhere. bind finds thirteen children by id and passes them,
 * with the root, to the private constructor. A binding is created only when every child is found,
 * so each public field is non-null and never changes; otherwise bind throws, naming the first
 * missing id.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.zhouyou.view.seekbar.SignSeekBar;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class CalculateMyMacrosKetogenicLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView advanced;

  @NonNull
  public final View advancedDividerBottom;

  @NonNull
  public final View advancedDividerTop;

  @NonNull
  public final ExpandableLayout advancedExpandableLayout;

  @NonNull
  public final MaterialTextView netCarbs;

  @NonNull
  public final MaterialTextView netCarbsContent;

  @NonNull
  public final View netCarbsDivider;

  @NonNull
  public final TextInputEditText netCarbsInput;

  @NonNull
  public final TextInputLayout netCarbsInputLayout;

  @NonNull
  public final MaterialTextView proteinRatio;

  @NonNull
  public final MaterialTextView proteinRatioContent;

  @NonNull
  public final View proteinRatioDivider;

  @NonNull
  public final SignSeekBar proteinRatioSlider;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private CalculateMyMacrosKetogenicLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView advanced, @NonNull View advancedDividerBottom,
      @NonNull View advancedDividerTop, @NonNull ExpandableLayout advancedExpandableLayout,
      @NonNull MaterialTextView netCarbs, @NonNull MaterialTextView netCarbsContent,
      @NonNull View netCarbsDivider, @NonNull TextInputEditText netCarbsInput,
      @NonNull TextInputLayout netCarbsInputLayout, @NonNull MaterialTextView proteinRatio,
      @NonNull MaterialTextView proteinRatioContent, @NonNull View proteinRatioDivider,
      @NonNull SignSeekBar proteinRatioSlider) {
    this.rootView = rootView;
    this.advanced = advanced;
    this.advancedDividerBottom = advancedDividerBottom;
    this.advancedDividerTop = advancedDividerTop;
    this.advancedExpandableLayout = advancedExpandableLayout;
    this.netCarbs = netCarbs;
    this.netCarbsContent = netCarbsContent;
    this.netCarbsDivider = netCarbsDivider;
    this.netCarbsInput = netCarbsInput;
    this.netCarbsInputLayout = netCarbsInputLayout;
    this.proteinRatio = proteinRatio;
    this.proteinRatioContent = proteinRatioContent;
    this.proteinRatioDivider = proteinRatioDivider;
    this.proteinRatioSlider = proteinRatioSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object bind received, so adding getRoot() to a container brings every bound
    // child with it.
    return rootView;
  }

  @NonNull
  public static CalculateMyMacrosKetogenicLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached case: with no parent, the root gets no parent-derived layout params, and the caller
    // must add it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalculateMyMacrosKetogenicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent. A given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.calculate_my_macros_ketogenic_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the tree whether or not it was attached. If bind throws after attaching, the
    // root stays added to the parent.
    return bind(root);
  }

  @NonNull
  public static CalculateMyMacrosKetogenicLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    // id is assigned before each lookup, so on any break it holds the id whose lookup just
    // returned null.
    missingId: {
      id = R.id.advanced;
      MaterialTextView advanced = ViewBindings.findChildViewById(rootView, id);
      if (advanced == null) {
        // Example: if advanced is found but advancedDividerBottom is not, id is
        // R.id.advancedDividerBottom when this break runs. The remaining eleven lookups never
        // happen, and the message names that one id.
        break missingId;
      }

      id = R.id.advancedDividerBottom;
      View advancedDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (advancedDividerBottom == null) {
        break missingId;
      }

      id = R.id.advancedDividerTop;
      View advancedDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (advancedDividerTop == null) {
        break missingId;
      }

      id = R.id.advancedExpandableLayout;
      ExpandableLayout advancedExpandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (advancedExpandableLayout == null) {
        break missingId;
      }

      id = R.id.netCarbs;
      MaterialTextView netCarbs = ViewBindings.findChildViewById(rootView, id);
      if (netCarbs == null) {
        break missingId;
      }

      id = R.id.netCarbsContent;
      MaterialTextView netCarbsContent = ViewBindings.findChildViewById(rootView, id);
      if (netCarbsContent == null) {
        break missingId;
      }

      id = R.id.netCarbsDivider;
      View netCarbsDivider = ViewBindings.findChildViewById(rootView, id);
      if (netCarbsDivider == null) {
        break missingId;
      }

      id = R.id.netCarbsInput;
      TextInputEditText netCarbsInput = ViewBindings.findChildViewById(rootView, id);
      if (netCarbsInput == null) {
        break missingId;
      }

      id = R.id.netCarbsInputLayout;
      TextInputLayout netCarbsInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (netCarbsInputLayout == null) {
        break missingId;
      }

      id = R.id.proteinRatio;
      MaterialTextView proteinRatio = ViewBindings.findChildViewById(rootView, id);
      if (proteinRatio == null) {
        break missingId;
      }

      id = R.id.proteinRatioContent;
      MaterialTextView proteinRatioContent = ViewBindings.findChildViewById(rootView, id);
      if (proteinRatioContent == null) {
        break missingId;
      }

      id = R.id.proteinRatioDivider;
      View proteinRatioDivider = ViewBindings.findChildViewById(rootView, id);
      if (proteinRatioDivider == null) {
        break missingId;
      }

      id = R.id.proteinRatioSlider;
      SignSeekBar proteinRatioSlider = ViewBindings.findChildViewById(rootView, id);
      if (proteinRatioSlider == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // the root view is not a LinearLayout.
      return new CalculateMyMacrosKetogenicLayoutBinding((LinearLayout) rootView, advanced,
          advancedDividerBottom, advancedDividerTop, advancedExpandableLayout, netCarbs,
          netCarbsContent, netCarbsDivider, netCarbsInput, netCarbsInputLayout, proteinRatio,
          proteinRatioContent, proteinRatioDivider, proteinRatioSlider);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the error reads as
    // a layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, means a layout without a required child is caught before any
    // field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
