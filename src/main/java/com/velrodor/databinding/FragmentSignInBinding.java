/*
 * Binds the sign-in layout to ten typed view references plus its ConstraintLayout root. inflate
 * creates the view tree from the layout resource and passes it to bind. bind resolves every child
 * by ID in a fixed order and only then calls the private constructor, so an instance exists only
 * when all ten views were found. A missing view ends binding with a NullPointerException carrying
 * the resource name of the first ID, in lookup order, that could not be resolved.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.base.ui.view.ProgressView;

public final class FragmentSignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The text input layouts and their edit texts are separate fields, each found under its own ID,
   * so emailInput and emailLoginInput are distinct view objects.
   */
  @NonNull
  public final TextInputLayout emailInput;

  @NonNull
  public final TextInputEditText emailLoginInput;

  @NonNull
  public final MaterialTextView forgotPassword;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextInputLayout passwordInput;

  @NonNull
  public final TextInputEditText passwordLoginInput;

  @NonNull
  public final MaterialTextView signInHelp;

  @NonNull
  public final MaterialButton signInLogin;

  @NonNull
  public final ProgressView signInProgressView;

  @NonNull
  public final MaterialTextView signUp;

  private FragmentSignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout emailInput, @NonNull TextInputEditText emailLoginInput,
      @NonNull MaterialTextView forgotPassword, @NonNull ImageView logo,
      @NonNull TextInputLayout passwordInput, @NonNull TextInputEditText passwordLoginInput,
      @NonNull MaterialTextView signInHelp, @NonNull MaterialButton signInLogin,
      @NonNull ProgressView signInProgressView, @NonNull MaterialTextView signUp) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.emailLoginInput = emailLoginInput;
    this.forgotPassword = forgotPassword;
    this.logo = logo;
    this.passwordInput = passwordInput;
    this.passwordLoginInput = passwordLoginInput;
    this.signInHelp = signInHelp;
    this.signInLogin = signInLogin;
    this.signInProgressView = signInProgressView;
    this.signUp = signUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the returned root has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded here; the parent only supplies layout params,
    // and attaching happens below through addView.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so a failed lookup still leaves the root added to the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below, reporting its ID.
    int id;
    missingId: {
      id = R.id.emailInput;
      TextInputLayout emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      // The lookup uses the snake_case resource constant while the field is camelCase; the field
      // name and the ID do not have to match.
      id = R.id.email_login_input;
      TextInputEditText emailLoginInput = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginInput == null) {
        break missingId;
      }

      id = R.id.forgotPassword;
      MaterialTextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      TextInputLayout passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      // Same naming split as the email field: R.id.password_login_input backs passwordLoginInput.
      id = R.id.password_login_input;
      TextInputEditText passwordLoginInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordLoginInput == null) {
        break missingId;
      }

      id = R.id.signInHelp;
      MaterialTextView signInHelp = ViewBindings.findChildViewById(rootView, id);
      if (signInHelp == null) {
        break missingId;
      }

      id = R.id.signInLogin;
      MaterialButton signInLogin = ViewBindings.findChildViewById(rootView, id);
      if (signInLogin == null) {
        break missingId;
      }

      id = R.id.signInProgressView;
      ProgressView signInProgressView = ViewBindings.findChildViewById(rootView, id);
      if (signInProgressView == null) {
        break missingId;
      }

      id = R.id.signUp;
      MaterialTextView signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast requires a ConstraintLayout
      // root and throws ClassCastException otherwise.
      return new FragmentSignInBinding((ConstraintLayout) rootView, emailInput, emailLoginInput,
          forgotPassword, logo, passwordInput, passwordLoginInput, signInHelp, signInLogin,
          signInProgressView, signUp);
    }
    // Lookups run in the order written, so if both logo and signUp are missing, id is still
    // R.id.logo when the break fires, and only logo is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
