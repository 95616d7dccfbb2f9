/*
 * Binds a layout holding a single step text view. inflate builds the layout and passes its root to
 * bind, which checks for that one view and builds the binding around the ConstraintLayout root.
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

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class ViewPagerSteperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView stepperText;

  /**
   * Called only from bind after stepperText was found, so both fields are non-null.
   */
  private ViewPagerSteperBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView stepperText) {
    this.rootView = rootView;
    this.stepperText = stepperText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerSteperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerSteperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters without attaching; attaching happens below only on request
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pager_steper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerSteperBinding bind(@NonNull View rootView) {
    // With one required view, the id is passed directly and no labelled block is needed. The
    // failure branch looks up the name from the same constant.
    MaterialTextView stepperText = ViewBindings.findChildViewById(rootView, R.id.stepperText);
    if (stepperText == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.stepperText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Fails with a ClassCastException if the layout's root is not a ConstraintLayout.
    return new ViewPagerSteperBinding((ConstraintLayout) rootView, stepperText);
  }
}
