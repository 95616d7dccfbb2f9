/*
 * Binds the fragment_account_deletion_confirmation layout to four typed child views. inflate loads
 * the layout and passes its root to bind, which looks up each view by id and constructs the
 * binding only when all four are present. A missing view ends in a NullPointerException naming the
 * first absent id in lookup order.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.base.ui.view.progressbutton.ProgressButton;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;

public final class FragmentAccountDeletionConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView content;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ProgressButton okButton;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Reached only from bind after all four lookups succeed, so no field is ever null.
   */
  private FragmentAccountDeletionConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView content, @NonNull AppCompatImageView image,
      @NonNull ProgressButton okButton, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.image = image;
    this.okButton = okButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountDeletionConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountDeletionConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so the value handed to bind is always this
    // layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_account_deletion_confirmation, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountDeletionConfirmationBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the code below the labeled block
    // can report which view was missing.
    int id;
    missingId: {
      id = R.id.content;
      MaterialTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.okButton;
      ProgressButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a ConstraintLayout.
      return new FragmentAccountDeletionConfirmationBinding((ConstraintLayout) rootView, content,
          image, okButton, toolbar);
    }
    // For example, a root missing only okButton fails after content and image are found; the
    // message names okButton, and toolbar is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
