/*
 * Binds the sign-up form layout to thirteen typed view references plus its ConstraintLayout root.
 * inflate builds the view tree from the layout resource and hands it to bind. bind finds each
 * child by ID in alphabetical field order and returns a binding only after every lookup succeeds.
 * Each text field contributes two views: a TextInputLayout and a TextInputEditText, bound
 * independently under their own IDs. A missing ID stops binding with a NullPointerException naming
 * that resource, so callers never receive a binding with absent views.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.base.ui.view.ProgressView;

public final class FragmentSignUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Paired with emailInput. The edit text and its layout are separate views, so text is read from
   * one and error state could be set on the other without either being derived from the other
   * here.
   */
  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailInput;

  @NonNull
  public final TextInputEditText firstNameEditText;

  @NonNull
  public final TextInputLayout firstNameInput;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordInput;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final TextInputEditText repeatPasswordEditText;

  @NonNull
  public final TextInputLayout repeatPasswordInput;

  /**
   * Bound like the other children, so the scroll container itself must carry this ID in the
   * layout.
   */
  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final MaterialButton signUp;

  @NonNull
  public final MaterialTextView signUpDescription;

  private FragmentSignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText emailEditText, @NonNull TextInputLayout emailInput,
      @NonNull TextInputEditText firstNameEditText, @NonNull TextInputLayout firstNameInput,
      @NonNull ImageView logo, @NonNull TextInputEditText passwordEditText,
      @NonNull TextInputLayout passwordInput, @NonNull ProgressView progressView,
      @NonNull TextInputEditText repeatPasswordEditText,
      @NonNull TextInputLayout repeatPasswordInput, @NonNull NestedScrollView scroll,
      @NonNull MaterialButton signUp, @NonNull MaterialTextView signUpDescription) {
    this.rootView = rootView;
    this.emailEditText = emailEditText;
    this.emailInput = emailInput;
    this.firstNameEditText = firstNameEditText;
    this.firstNameInput = firstNameInput;
    this.logo = logo;
    this.passwordEditText = passwordEditText;
    this.passwordInput = passwordInput;
    this.progressView = progressView;
    this.repeatPasswordEditText = repeatPasswordEditText;
    this.repeatPasswordInput = repeatPasswordInput;
    this.scroll = scroll;
    this.signUp = signUp;
    this.signUpDescription = signUpDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root receives no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. The false flag keeps the inflater from
    // attaching, leaving that to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      // Runs before bind, so a binding failure still leaves the root added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below, reporting its ID.
    int id;
    missingId: {
      // The lookups follow alphabetical field order, not the order of the form on screen. If both
      // emailInput and signUp are missing, emailInput is reported.
      id = R.id.emailEditText;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputLayout emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.firstNameEditText;
      TextInputEditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.id.firstNameInput;
      TextInputLayout firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      TextInputLayout passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Both repeat-password views are required, just like the first password pair.
      id = R.id.repeatPasswordEditText;
      TextInputEditText repeatPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (repeatPasswordEditText == null) {
        break missingId;
      }

      id = R.id.repeatPasswordInput;
      TextInputLayout repeatPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (repeatPasswordInput == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.signUp;
      MaterialButton signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.signUpDescription;
      MaterialTextView signUpDescription = ViewBindings.findChildViewById(rootView, id);
      if (signUpDescription == null) {
        break missingId;
      }

      // Only reached when all thirteen lookups were non-null. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentSignUpBinding((ConstraintLayout) rootView, emailEditText, emailInput,
          firstNameEditText, firstNameInput, logo, passwordEditText, passwordInput, progressView,
          repeatPasswordEditText, repeatPasswordInput, scroll, signUp, signUpDescription);
    }
    // id holds the constant from the last assignment before the break. For example, a missing
    // scroll leaves id equal to R.id.scroll, because the ten lookups before it passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
