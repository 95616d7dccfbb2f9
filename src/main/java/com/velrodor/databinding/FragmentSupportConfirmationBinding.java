/*
 * Keeps the single ok button of the fragment_support_confirmation layout, whose root is a
 * ConstraintLayout. inflate creates the tree and hands it to bind. bind either wraps the root and
 * the button in a new instance or throws an exception that names the missing id.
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
import com.velrodor.R;

/**
 * Views of fragment_support_confirmation.xml; the root is a ConstraintLayout.
 */
public final class FragmentSupportConfirmationBinding implements ViewBinding {
  /**
   * getRoot returns this typed as ConstraintLayout, and bind casts the given view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton okButton;

  private FragmentSupportConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton okButton) {
    this.rootView = rootView;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only. attachToParent then adds the view by hand, and
    // that requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_support_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always reports R.id.okButton. The labeled block still
    // keeps the same single exit for failures.
    missingId: {
      id = R.id.okButton;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      return new FragmentSupportConfirmationBinding((ConstraintLayout) rootView, okButton);
    }
    // Turns the id into its resource name so the NullPointerException message reads as a view
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
