/*
 * Gathers the widgets of a form layout into final fields: two TextInputLayouts, a MaterialButton,
 * a progress view and a toolbar. The inflate overloads produce the view tree and pass its root to
 * bind. bind resolves the five IDs in a fixed order and throws on the first one it cannot find.
 * getRoot returns the ConstraintLayout that was cast in bind.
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
import com.google.android.material.textfield.TextInputLayout;
import com.velrodor.R;
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;

/**
 * Views of fragment_contact_form.xml; the root is a ConstraintLayout.
 */
public final class FragmentContactFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the TextInputLayout wrapper, not its inner EditText. Entered text is reached through the
   * Material library's getEditText on this field.
   */
  @NonNull
  public final TextInputLayout detailsInput;

  @NonNull
  public final MaterialButton openHelpRequest;

  @NonNull
  public final ProgressView progressView;

  /**
   * A second TextInputLayout, told apart from detailsInput only by its ID in bind.
   */
  @NonNull
  public final TextInputLayout requestInput;

  @NonNull
  public final CustomToolbar toolbar;

  private FragmentContactFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout detailsInput, @NonNull MaterialButton openHelpRequest,
      @NonNull ProgressView progressView, @NonNull TextInputLayout requestInput,
      @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.detailsInput = detailsInput;
    this.openHelpRequest = openHelpRequest;
    this.progressView = progressView;
    this.requestInput = requestInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only contributes layout params. The explicit
    // addView below then runs only when attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contact_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactFormBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run detailsInput, openHelpRequest, progressView, requestInput, toolbar. For
    // example, a layout lacking openHelpRequest fails on the second step, and the message names
    // that ID.
    missingId: {
      id = R.id.detailsInput;
      TextInputLayout detailsInput = ViewBindings.findChildViewById(rootView, id);
      if (detailsInput == null) {
        break missingId;
      }

      id = R.id.openHelpRequest;
      MaterialButton openHelpRequest = ViewBindings.findChildViewById(rootView, id);
      if (openHelpRequest == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.requestInput;
      TextInputLayout requestInput = ViewBindings.findChildViewById(rootView, id);
      if (requestInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null views. The cast still throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentContactFormBinding((ConstraintLayout) rootView, detailsInput,
          openHelpRequest, progressView, requestInput, toolbar);
    }
    // Converts the failing integer ID to its resource name for the message. The exception type is
    // NullPointerException, not a resource exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
