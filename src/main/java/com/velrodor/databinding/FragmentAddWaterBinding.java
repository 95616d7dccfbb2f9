/*
 * Makes the fragment_add_water layout's ten required children available as typed fields: amount
 * entry and display, container selector, liquid picker, divider, progress view, toolbar and the
 * macro-tracker text. Either inflate overload inflates the layout and passes the root to bind,
 * which can also be used directly on an existing tree. bind resolves every id in a fixed sequence.
 * On success it builds the holder around the root cast to ConstraintLayout; on the first miss it
 * throws NullPointerException naming that id. The fields are final, so a holder always refers to
 * the tree it was bound from.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.base.ui.view.drink_picker.LiquidPickerView;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;
import com.velrodor.feature.water.add.ClearFocusEditText;

public final class FragmentAddWaterBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the given root to ConstraintLayout, so the layout's
   * top-level element has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView addToMacroTracker;

  /**
   * Declared as ClearFocusEditText, so the view under this id must be that class; anything else
   * throws ClassCastException during bind.
   */
  @NonNull
  public final ClearFocusEditText amountEditText;

  /**
   * Looked up from rootView independently of amountEditText, so both ids must appear in the tree
   * regardless of how they are nested.
   */
  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final MaterialTextView amountTextView;

  @NonNull
  public final MaterialCardView containerSelectorCard;

  @NonNull
  public final ImageView containerSelectorImage;

  /**
   * Plain View type, so no cast is applied and any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LiquidPickerView liquidPicker;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Only bind calls this, after all ten lookups were checked for null.
   */
  private FragmentAddWaterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView addToMacroTracker, @NonNull ClearFocusEditText amountEditText,
      @NonNull LinearLayout amountLayout, @NonNull MaterialTextView amountTextView,
      @NonNull MaterialCardView containerSelectorCard, @NonNull ImageView containerSelectorImage,
      @NonNull View divider, @NonNull LiquidPickerView liquidPicker,
      @NonNull ProgressView progressView, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.addToMacroTracker = addToMacroTracker;
    this.amountEditText = amountEditText;
    this.amountLayout = amountLayout;
    this.amountTextView = amountTextView;
    this.containerSelectorCard = containerSelectorCard;
    this.containerSelectorImage = containerSelectorImage;
    this.divider = divider;
    this.liquidPicker = liquidPicker;
    this.progressView = progressView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddWaterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no LayoutParams from its layout_ attributes
    // until the caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that inflate hands back the inflated root, not the parent, for bind. The
    // parent, if given, is still used to create the root's LayoutParams. Adding it afterwards
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_water, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddWaterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The first of ten checks; their order decides what is reported. With addToMacroTracker and
      // toolbar both missing, addToMacroTracker is named and toolbar is never looked up.
      id = R.id.addToMacroTracker;
      MaterialTextView addToMacroTracker = ViewBindings.findChildViewById(rootView, id);
      if (addToMacroTracker == null) {
        break missingId;
      }

      id = R.id.amountEditText;
      ClearFocusEditText amountEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.amountLayout;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.amountTextView;
      MaterialTextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.containerSelectorCard;
      MaterialCardView containerSelectorCard = ViewBindings.findChildViewById(rootView, id);
      if (containerSelectorCard == null) {
        break missingId;
      }

      id = R.id.containerSelectorImage;
      ImageView containerSelectorImage = ViewBindings.findChildViewById(rootView, id);
      if (containerSelectorImage == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.liquidPicker;
      LiquidPickerView liquidPicker = ViewBindings.findChildViewById(rootView, id);
      if (liquidPicker == null) {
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

      // Reached only when every lookup returned a view.
      return new FragmentAddWaterBinding((ConstraintLayout) rootView, addToMacroTracker,
          amountEditText, amountLayout, amountTextView, containerSelectorCard, containerSelectorImage,
          divider, liquidPicker, progressView, toolbar);
    }
    // For example, if only liquidPicker is missing, the message ends with
    // "com.velrodor:id/liquidPicker".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
