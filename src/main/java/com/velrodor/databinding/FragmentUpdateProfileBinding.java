/*
 * Binds the views of fragment_update_profile, which has a ConstraintLayout root: three text input
 * fields, a section header, a progress view, a toolbar, and three included entries. Each included
 * entry is exposed as an ItemToolsEntryBinding rather than as a raw view. inflate builds the tree
 * and delegates to bind. bind finds each view in a fixed order and wraps each included entry as
 * soon as it is found. If any id is missing, bind throws a NullPointerException naming that id, so
 * a returned instance never holds an unset field.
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
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;

/**
 * Views of fragment_update_profile.xml; the root is a ConstraintLayout.
 */
public final class FragmentUpdateProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * deleteAccount, privacyPolicy and termsConditions share one binding type. Each wraps a separate
   * included view, so the same child ids under each wrapper refer to different views.
   */
  @NonNull
  public final ItemToolsEntryBinding deleteAccount;

  @NonNull
  public final TextInputLayout email;

  @NonNull
  public final TextInputLayout firstName;

  @NonNull
  public final TextInputLayout lastName;

  @NonNull
  public final ItemToolsEntryBinding privacyPolicy;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final MaterialTextView sectionHeader;

  @NonNull
  public final ItemToolsEntryBinding termsConditions;

  @NonNull
  public final CustomToolbar toolbar;

  private FragmentUpdateProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemToolsEntryBinding deleteAccount, @NonNull TextInputLayout email,
      @NonNull TextInputLayout firstName, @NonNull TextInputLayout lastName,
      @NonNull ItemToolsEntryBinding privacyPolicy, @NonNull ProgressView progressView,
      @NonNull MaterialTextView sectionHeader, @NonNull ItemToolsEntryBinding termsConditions,
      @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.deleteAccount = deleteAccount;
    this.email = email;
    this.firstName = firstName;
    this.lastName = lastName;
    this.privacyPolicy = privacyPolicy;
    this.progressView = progressView;
    this.sectionHeader = sectionHeader;
    this.termsConditions = termsConditions;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters. The view is
    // added manually when attachToParent is true, and a null parent then throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_update_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateProfileBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in declaration order, from deleteAccount through toolbar. id always holds
    // the id being tried when a break happens. For example, if both email and toolbar are absent,
    // email is reported, because it is checked first.
    missingId: {
      id = R.id.deleteAccount;
      View deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }
      // The wrapping happens only after the null check, so ItemToolsEntryBinding.bind never
      // receives null. Any exception it throws for its own children leaves this method uncaught,
      // before the later lookups run.
      ItemToolsEntryBinding binding_deleteAccount = ItemToolsEntryBinding.bind(deleteAccount);

      id = R.id.email;
      TextInputLayout email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.firstName;
      TextInputLayout firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.lastName;
      TextInputLayout lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      View privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }
      ItemToolsEntryBinding binding_privacyPolicy = ItemToolsEntryBinding.bind(privacyPolicy);

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.sectionHeader;
      MaterialTextView sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      id = R.id.termsConditions;
      View termsConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsConditions == null) {
        break missingId;
      }
      ItemToolsEntryBinding binding_termsConditions = ItemToolsEntryBinding.bind(termsConditions);

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last step. A root of another type throws
      // ClassCastException only after every child has been found.
      return new FragmentUpdateProfileBinding((ConstraintLayout) rootView, binding_deleteAccount,
          email, firstName, lastName, binding_privacyPolicy, progressView, sectionHeader,
          binding_termsConditions, toolbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
