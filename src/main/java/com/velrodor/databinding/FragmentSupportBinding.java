/*
 * Keeps the nine views of the fragment_support layout: four text input fields, a button, a
 * progress view, a list, a text view and a toolbar. inflate creates the tree and passes it to
 * bind. bind resolves each id in alphabetical order of field name and stops at the first one that
 * is missing. The private constructor then stores every view in a final field, so a binding exists
 * only when all nine were found.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;

/**
 * Views of fragment_support.xml; the root is a ConstraintLayout.
 */
public final class FragmentSupportBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout only after all nine lookups
   * succeed, so a wrongly typed root fails at that final step.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bottomButton;

  @NonNull
  public final TextInputLayout detailsInput;

  @NonNull
  public final TextInputLayout emailInput;

  @NonNull
  public final TextInputLayout nameInput;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView screenshots;

  @NonNull
  public final TextInputLayout subjectInput;

  @NonNull
  public final CustomToolbar toolbar;

  private FragmentSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bottomButton, @NonNull TextInputLayout detailsInput,
      @NonNull TextInputLayout emailInput, @NonNull TextInputLayout nameInput,
      @NonNull ProgressView progressView, @NonNull RecyclerView recyclerView,
      @NonNull MaterialTextView screenshots, @NonNull TextInputLayout subjectInput,
      @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.detailsInput = detailsInput;
    this.emailInput = emailInput;
    this.nameInput = nameInput;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.screenshots = screenshots;
    this.subjectInput = subjectInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams while attachToParent alone decides attachment. A true flag
    // with a null parent cannot work, because addView is then called on the parent.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this order and each one sets id first. Example: if bottomButton,
    // detailsInput and emailInput are found but nameInput is not, id is R.id.nameInput at the
    // break, and the five views after it are never looked up.
    missingId: {
      id = R.id.bottomButton;
      MaterialButton bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.detailsInput;
      TextInputLayout detailsInput = ViewBindings.findChildViewById(rootView, id);
      if (detailsInput == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputLayout emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.nameInput;
      TextInputLayout nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.screenshots;
      MaterialTextView screenshots = ViewBindings.findChildViewById(rootView, id);
      if (screenshots == null) {
        break missingId;
      }

      id = R.id.subjectInput;
      TextInputLayout subjectInput = ViewBindings.findChildViewById(rootView, id);
      if (subjectInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This is reached only when every lookup returned non-null, which matches the @NonNull
      // contract on every field.
      return new FragmentSupportBinding((ConstraintLayout) rootView, bottomButton, detailsInput,
          emailInput, nameInput, progressView, recyclerView, screenshots, subjectInput, toolbar);
    }
    // The numeric id becomes its "package:type/entry" name, so the message shows which of the nine
    // views was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
