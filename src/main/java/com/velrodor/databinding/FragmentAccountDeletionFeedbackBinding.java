/*
 * Binds the fragment_account_deletion_feedback layout to its text input, its LinearLayout, its
 * send button and its toolbar. inflate produces the layout root and calls bind. bind finds the
 * four children by id in order and either builds the binding or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.velrodor.R;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;

public final class FragmentAccountDeletionFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText detailsInput;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final MaterialButton sendFeedbackButton;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Private; bind passes only non-null lookups here, and the fields are final, so the same view
   * references last for the binding's lifetime.
   */
  private FragmentAccountDeletionFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText detailsInput, @NonNull LinearLayout detailsLayout,
      @NonNull MaterialButton sendFeedbackButton, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.detailsInput = detailsInput;
    this.detailsLayout = detailsLayout;
    this.sendFeedbackButton = sendFeedbackButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountDeletionFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller is responsible for adding getRoot to a
    // view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountDeletionFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so the returned view is this layout's root; attaching is
    // handled by the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_deletion_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountDeletionFeedbackBinding bind(@NonNull View rootView) {
    // id is kept outside the labeled block so its value survives the break and identifies the
    // failed lookup.
    int id;
    missingId: {
      id = R.id.detailsInput;
      TextInputEditText detailsInput = ViewBindings.findChildViewById(rootView, id);
      if (detailsInput == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.sendFeedbackButton;
      MaterialButton sendFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedbackButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of any other type throws ClassCastException
      // here.
      return new FragmentAccountDeletionFeedbackBinding((ConstraintLayout) rootView, detailsInput,
          detailsLayout, sendFeedbackButton, toolbar);
    }
    // Example: with detailsInput present and detailsLayout absent, id equals R.id.detailsLayout at
    // this point. The exception message carries that resource name, and sendFeedbackButton and
    // toolbar are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
