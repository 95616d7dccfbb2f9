/*
 * Binds the view_text_circle_icon layout: two AppCompatImageView children and one MaterialTextView
 * under a ConstraintLayout root. inflate creates the view tree and passes its root to bind, which
 * resolves the three children in order and constructs the binding once all are found. A missing
 * child stops the lookups and raises a NullPointerException carrying the child's resource name.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

/**
 * Holds final references only; nothing is cached or shared between instances.
 */
public final class ViewTextCircleIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatImageView centerIcon;

  @NonNull
  public final MaterialTextView description;

  private ViewTextCircleIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView background, @NonNull AppCompatImageView centerIcon,
      @NonNull MaterialTextView description) {
    this.rootView = rootView;
    this.background = background;
    this.centerIcon = centerIcon;
    this.description = description;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextCircleIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextCircleIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters; the view is added to it only in the step
    // below.
    View root = inflater.inflate(R.layout.view_text_circle_icon, parent, false);
    // With attachToParent true a null parent makes this call throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextCircleIconBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names the missing view.
    int id;
    missingId: {
      id = R.id.background;
      // The lookup result is assigned to the declared type, so a view with this id but a different
      // class fails with a ClassCastException.
      AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.centerIcon;
      AppCompatImageView centerIcon = ViewBindings.findChildViewById(rootView, id);
      if (centerIcon == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      return new ViewTextCircleIconBinding((ConstraintLayout) rootView, background, centerIcon,
          description);
    }
    // id is the id of the lookup that returned null, because each assignment precedes its check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
