/*
 * Gives typed access to a layout whose root is itself a CircularProgressIndicator, with no child
 * lookups. bind casts the root and stores the same object as both the root and the single public
 * field.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.velrodor.R;

public final class ViewNutriTrackerBinding implements ViewBinding {
  @NonNull
  private final CircularProgressIndicator rootView;

  @NonNull
  public final CircularProgressIndicator circularProgressIndicator;

  private ViewNutriTrackerBinding(@NonNull CircularProgressIndicator rootView,
      @NonNull CircularProgressIndicator circularProgressIndicator) {
    this.rootView = rootView;
    this.circularProgressIndicator = circularProgressIndicator;
  }

  @Override
  @NonNull
  public CircularProgressIndicator getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNutriTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNutriTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; it receives the view through addView when attachToParent
    // is true, which needs it non-null.
    View root = inflater.inflate(R.layout.view_nutri_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNutriTrackerBinding bind(@NonNull View rootView) {
    // A null root from a caller that ignores the annotation fails here with the parameter name
    // instead of inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is made: circularProgressIndicator and getRoot return the same view, and a root of
    // another type throws ClassCastException.
    CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) rootView;

    return new ViewNutriTrackerBinding((CircularProgressIndicator) rootView, circularProgressIndicator);
  }
}
