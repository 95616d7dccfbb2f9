/*
 * Gives typed access to the view_variant_chooser layout: a ConstraintLayout root with two
 * MaterialButton children, one MaterialTextView and a nested ConstraintLayout. inflate builds the
 * tree and hands its root to bind, which finds the four children by id in sequence. When all are
 * present it returns a binding holding them; otherwise it throws a NullPointerException naming the
 * first id that was not found.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

/**
 * Instances are created only by bind and keep their view references fixed for their lifetime.
 */
public final class ViewVariantChooserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * useVariantButton and variantText are both MaterialButton, so the layout must use that class
   * for both ids.
   */
  @NonNull
  public final MaterialButton useVariantButton;

  @NonNull
  public final MaterialTextView useVariantInfoBox;

  /**
   * variantLayout is a nested ConstraintLayout inside the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout variantLayout;

  @NonNull
  public final MaterialButton variantText;

  private ViewVariantChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton useVariantButton, @NonNull MaterialTextView useVariantInfoBox,
      @NonNull ConstraintLayout variantLayout, @NonNull MaterialButton variantText) {
    this.rootView = rootView;
    this.useVariantButton = useVariantButton;
    this.useVariantInfoBox = useVariantInfoBox;
    this.variantLayout = variantLayout;
    this.variantText = variantText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVariantChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVariantChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; if attachToParent is true it is added below, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_variant_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVariantChooserBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names the missing view.
    int id;
    missingId: {
      // The lookup order is useVariantButton, useVariantInfoBox, variantLayout, variantText; only
      // the earliest missing id in this order is reported.
      id = R.id.useVariantButton;
      MaterialButton useVariantButton = ViewBindings.findChildViewById(rootView, id);
      if (useVariantButton == null) {
        break missingId;
      }

      id = R.id.useVariantInfoBox;
      MaterialTextView useVariantInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (useVariantInfoBox == null) {
        break missingId;
      }

      id = R.id.variantLayout;
      ConstraintLayout variantLayout = ViewBindings.findChildViewById(rootView, id);
      if (variantLayout == null) {
        break missingId;
      }

      id = R.id.variantText;
      MaterialButton variantText = ViewBindings.findChildViewById(rootView, id);
      if (variantText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ViewVariantChooserBinding((ConstraintLayout) rootView, useVariantButton,
          useVariantInfoBox, variantLayout, variantText);
    }
    // getResourceName turns the numeric id into the resource's full name for the error message; an
    // id unknown to the resources would throw here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
