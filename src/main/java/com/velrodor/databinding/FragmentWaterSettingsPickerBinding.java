/*
 * Binds the drink size picker layout, whose root is a LinearLayout, to a typed object exposing
 * three text views and a NumberPicker from the com.shawnlin.numberpicker library. inflate creates
 * the tree from R.layout.fragment_water_settings_picker and passes its root to bind. bind looks up
 * all four children and throws a NullPointerException naming the first one that is absent. A
 * returned binding therefore always holds four non-null children.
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
import com.shawnlin.numberpicker.NumberPicker;
import com.velrodor.R;

public final class FragmentWaterSettingsPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView doneTextView;

  @NonNull
  public final MaterialTextView drinkSizeTextView;

  @NonNull
  public final NumberPicker picker;

  @NonNull
  public final MaterialTextView sizeTextView;

  /**
   * Private; only bind calls it, after all four lookups succeed.
   */
  private FragmentWaterSettingsPickerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView doneTextView, @NonNull MaterialTextView drinkSizeTextView,
      @NonNull NumberPicker picker, @NonNull MaterialTextView sizeTextView) {
    this.rootView = rootView;
    this.doneTextView = doneTextView;
    this.drinkSizeTextView = drinkSizeTextView;
    this.picker = picker;
    this.sizeTextView = sizeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaterSettingsPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaterSettingsPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; the optional parent only
    // shapes its layout parameters.
    View root = inflater.inflate(R.layout.fragment_water_settings_picker, parent, false);
    // A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in field order. For example, if picker is missing, id holds R.id.picker,
   * sizeTextView is never looked up, and the message names picker.
   */
  @NonNull
  public static FragmentWaterSettingsPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.doneTextView;
      MaterialTextView doneTextView = ViewBindings.findChildViewById(rootView, id);
      if (doneTextView == null) {
        break missingId;
      }

      id = R.id.drinkSizeTextView;
      MaterialTextView drinkSizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (drinkSizeTextView == null) {
        break missingId;
      }

      id = R.id.picker;
      NumberPicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.sizeTextView;
      MaterialTextView sizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (sizeTextView == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the root has another type.
      return new FragmentWaterSettingsPickerBinding((LinearLayout) rootView, doneTextView,
          drinkSizeTextView, picker, sizeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
