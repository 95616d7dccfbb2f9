/*
 * Binds fragment_add_step to its two required children, notes and toolbar. inflate inflates the
 * layout and calls bind. bind looks up notes and then toolbar, throws NullPointerException naming
 * the first one not found, and otherwise wraps both with the root cast to ConstraintLayout.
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

import com.google.android.material.textfield.TextInputLayout;
import com.velrodor.R;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;

public final class FragmentAddStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout notes;

  @NonNull
  public final CustomToolbar toolbar;

  private FragmentAddStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout notes, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.notes = notes;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the new root rather than the parent; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_add_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddStepBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checked first, so if notes and toolbar are both absent, notes is the id named in the
      // exception.
      id = R.id.notes;
      TextInputLayout notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentAddStepBinding((ConstraintLayout) rootView, notes, toolbar);
    }
    // getResourceName converts the int id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
