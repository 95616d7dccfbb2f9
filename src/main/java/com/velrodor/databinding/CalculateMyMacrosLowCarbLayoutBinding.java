/*
 * Binds the low-carb macros layout to typed fields in three parallel groups keyed by carb, fat and
 * protein ids. Each group is two MaterialTextViews, a divider View and a SignSeekBar. Both inflate
 * overloads build the tree from R.layout.calculate_my_macros_low_carb_layout and end in bind. bind
 * finds the twelve children in a fixed order and calls the private constructor. A binding exists
 * only after every lookup succeeds, so all its fields are non-null and final.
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

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.zhouyou.view.seekbar.SignSeekBar;

public final class CalculateMyMacrosLowCarbLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView carbPercent;

  @NonNull
  public final MaterialTextView carbPercentContent;

  @NonNull
  public final View carbPercentDivider;

  @NonNull
  public final SignSeekBar carbPercentSlider;

  @NonNull
  public final MaterialTextView fatPercent;

  @NonNull
  public final MaterialTextView fatPercentContent;

  @NonNull
  public final View fatPercentDivider;

  @NonNull
  public final SignSeekBar fatPercentSlider;

  @NonNull
  public final MaterialTextView proteinPercent;

  @NonNull
  public final MaterialTextView proteinPercentContent;

  @NonNull
  public final View proteinPercentDivider;

  @NonNull
  public final SignSeekBar proteinPercentSlider;

  private CalculateMyMacrosLowCarbLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView carbPercent, @NonNull MaterialTextView carbPercentContent,
      @NonNull View carbPercentDivider, @NonNull SignSeekBar carbPercentSlider,
      @NonNull MaterialTextView fatPercent, @NonNull MaterialTextView fatPercentContent,
      @NonNull View fatPercentDivider, @NonNull SignSeekBar fatPercentSlider,
      @NonNull MaterialTextView proteinPercent, @NonNull MaterialTextView proteinPercentContent,
      @NonNull View proteinPercentDivider, @NonNull SignSeekBar proteinPercentSlider) {
    this.rootView = rootView;
    this.carbPercent = carbPercent;
    this.carbPercentContent = carbPercentContent;
    this.carbPercentDivider = carbPercentDivider;
    this.carbPercentSlider = carbPercentSlider;
    this.fatPercent = fatPercent;
    this.fatPercentContent = fatPercentContent;
    this.fatPercentDivider = fatPercentDivider;
    this.fatPercentSlider = fatPercentSlider;
    this.proteinPercent = proteinPercent;
    this.proteinPercentContent = proteinPercentContent;
    this.proteinPercentDivider = proteinPercentDivider;
    this.proteinPercentSlider = proteinPercentSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same object passed to bind, which is the object inflate got back from the inflater.
    return rootView;
  }

  @NonNull
  public static CalculateMyMacrosLowCarbLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the root's layout_ attributes have no parent to resolve against, and the
    // caller adds the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalculateMyMacrosLowCarbLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root. Passing parent still lets the
    // root take matching layout params.
    View root = inflater.inflate(R.layout.calculate_my_macros_low_carb_layout, parent, false);
    // addView is called on parent unchecked, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation happens after any attaching, so a failed bind leaves the partly usable root
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static CalculateMyMacrosLowCarbLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    // Order matters only for the error: whichever id is assigned last before a null result is the
    // one reported.
    missingId: {
      id = R.id.carbPercent;
      MaterialTextView carbPercent = ViewBindings.findChildViewById(rootView, id);
      if (carbPercent == null) {
        // Example: a layout missing only fatPercentSlider passes the first seven checks. It then
        // breaks with id equal to R.id.fatPercentSlider, and the protein lookups are skipped.
        break missingId;
      }

      id = R.id.carbPercentContent;
      MaterialTextView carbPercentContent = ViewBindings.findChildViewById(rootView, id);
      if (carbPercentContent == null) {
        break missingId;
      }

      id = R.id.carbPercentDivider;
      View carbPercentDivider = ViewBindings.findChildViewById(rootView, id);
      if (carbPercentDivider == null) {
        break missingId;
      }

      id = R.id.carbPercentSlider;
      SignSeekBar carbPercentSlider = ViewBindings.findChildViewById(rootView, id);
      if (carbPercentSlider == null) {
        break missingId;
      }

      id = R.id.fatPercent;
      MaterialTextView fatPercent = ViewBindings.findChildViewById(rootView, id);
      if (fatPercent == null) {
        break missingId;
      }

      id = R.id.fatPercentContent;
      MaterialTextView fatPercentContent = ViewBindings.findChildViewById(rootView, id);
      if (fatPercentContent == null) {
        break missingId;
      }

      id = R.id.fatPercentDivider;
      View fatPercentDivider = ViewBindings.findChildViewById(rootView, id);
      if (fatPercentDivider == null) {
        break missingId;
      }

      id = R.id.fatPercentSlider;
      SignSeekBar fatPercentSlider = ViewBindings.findChildViewById(rootView, id);
      if (fatPercentSlider == null) {
        break missingId;
      }

      id = R.id.proteinPercent;
      MaterialTextView proteinPercent = ViewBindings.findChildViewById(rootView, id);
      if (proteinPercent == null) {
        break missingId;
      }

      id = R.id.proteinPercentContent;
      MaterialTextView proteinPercentContent = ViewBindings.findChildViewById(rootView, id);
      if (proteinPercentContent == null) {
        break missingId;
      }

      id = R.id.proteinPercentDivider;
      View proteinPercentDivider = ViewBindings.findChildViewById(rootView, id);
      if (proteinPercentDivider == null) {
        break missingId;
      }

      id = R.id.proteinPercentSlider;
      SignSeekBar proteinPercentSlider = ViewBindings.findChildViewById(rootView, id);
      if (proteinPercentSlider == null) {
        break missingId;
      }

      // Runs only when all twelve lookups returned non-null. The cast fails with
      // ClassCastException if the root is not a LinearLayout.
      return new CalculateMyMacrosLowCarbLayoutBinding((LinearLayout) rootView, carbPercent,
          carbPercentContent, carbPercentDivider, carbPercentSlider, fatPercent, fatPercentContent,
          fatPercentDivider, fatPercentSlider, proteinPercent, proteinPercentContent,
          proteinPercentDivider, proteinPercentSlider);
    }
    // Resolves the failing id to its full resource name for the message. The id comes from R, so
    // it names an existing resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required child makes bind fail at once, instead of leaving a null in a @NonNull
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
