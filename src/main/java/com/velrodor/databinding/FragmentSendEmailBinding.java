/*
 * Keeps the four views of the fragment_send_email layout: an input field, a progress bar, a button
 * and a toolbar. inflate creates the tree and passes its root to bind. bind resolves each id in a
 * fixed order, and the private constructor stores the results in final fields. If any required
 * view is absent, bind throws and no partial binding exists.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.velrodor.R;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;

/**
 * Views of fragment_send_email.xml; the root is a ConstraintLayout.
 */
public final class FragmentSendEmailBinding implements ViewBinding {
  /**
   * getRoot returns this typed as ConstraintLayout. The cast in bind means a root of a different
   * type raises ClassCastException after all four lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout email;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final CustomToolbar toolbar;

  private FragmentSendEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout email, @NonNull ProgressBar progressBar,
      @NonNull MaterialButton sendButton, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.email = email;
    this.progressBar = progressBar;
    this.sendButton = sendButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false here and calling addView afterwards keeps attaching under the caller's control,
    // while the parent still shapes the LayoutParams. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_send_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendEmailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared exit for failures. Whichever lookup first returns null
    // leaves its id in id; for example, a missing sendButton after email and progressBar were
    // found reports R.id.sendButton.
    missingId: {
      id = R.id.email;
      TextInputLayout email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sendButton;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentSendEmailBinding((ConstraintLayout) rootView, email, progressBar,
          sendButton, toolbar);
    }
    // getResourceName turns the id into "package:type/entry" form for the message. It is reached
    // only by a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
