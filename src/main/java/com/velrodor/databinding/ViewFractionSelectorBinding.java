/*
 * Binds view_fraction_selector, a LinearLayout holding a done text view and two NumberPicker
 * widgets from an external picker library. inflate produces the layout unattached, optionally adds
 * it to the parent, and passes it to bind. bind resolves doneTv, fractionPicker and totalPicker in
 * that order. The resulting binding holds fixed references, so calling code reaches the pickers
 * and the done view through its fields without further lookups.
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

public final class ViewFractionSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView doneTv;

  @NonNull
  public final NumberPicker fractionPicker;

  @NonNull
  public final NumberPicker totalPicker;

  private ViewFractionSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView doneTv, @NonNull NumberPicker fractionPicker,
      @NonNull NumberPicker totalPicker) {
    this.rootView = rootView;
    this.doneTv = doneTv;
    this.fractionPicker = fractionPicker;
    this.totalPicker = totalPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFractionSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFractionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the adding happens separately below. A null
    // parent is therefore allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.view_fraction_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFractionSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups stop at the first null. If both pickers are absent, the exception names only
    // fractionPicker, because it is tried before totalPicker.
    missingId: {
      id = R.id.doneTv;
      MaterialTextView doneTv = ViewBindings.findChildViewById(rootView, id);
      if (doneTv == null) {
        break missingId;
      }

      id = R.id.fractionPicker;
      NumberPicker fractionPicker = ViewBindings.findChildViewById(rootView, id);
      if (fractionPicker == null) {
        break missingId;
      }

      id = R.id.totalPicker;
      NumberPicker totalPicker = ViewBindings.findChildViewById(rootView, id);
      if (totalPicker == null) {
        break missingId;
      }

      return new ViewFractionSelectorBinding((LinearLayout) rootView, doneTv, fractionPicker,
          totalPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
