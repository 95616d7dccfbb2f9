/*
 * Binds the fragment_account_deletion layout to fourteen typed child views. inflate loads the
 * layout and hands its root to bind. bind looks up each child by id and builds the binding only
 * when every one is found. The fields are final and set once in the private constructor, so an
 * instance never changes which views it points to. A missing child stops bind with a
 * NullPointerException naming the first absent id, and a root that is not a ConstraintLayout fails
 * on the cast.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.velrodor.R;
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;

public final class FragmentAccountDeletionBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same view object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final ProgressView deletionProgressView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView firstDot;

  @NonNull
  public final TextView firstDotDescription;

  @NonNull
  public final MaterialButton manageSubscriptionButton;

  @NonNull
  public final TextView rememberText;

  @NonNull
  public final TextView secondDot;

  @NonNull
  public final TextView secondDotDescription;

  @NonNull
  public final TextView shadowInfo;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final TextView warningTextView;

  /**
   * Private, so bind is the only way to create an instance. bind calls it only after every lookup
   * returned non-null, which is what backs the NonNull annotation on each field.
   */
  private FragmentAccountDeletionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialCheckBox checkbox,
      @NonNull MaterialButton deleteButton, @NonNull ProgressView deletionProgressView,
      @NonNull TextView description, @NonNull TextView firstDot,
      @NonNull TextView firstDotDescription, @NonNull MaterialButton manageSubscriptionButton,
      @NonNull TextView rememberText, @NonNull TextView secondDot,
      @NonNull TextView secondDotDescription, @NonNull TextView shadowInfo,
      @NonNull CustomToolbar toolbar, @NonNull TextView warningTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.checkbox = checkbox;
    this.deleteButton = deleteButton;
    this.deletionProgressView = deletionProgressView;
    this.description = description;
    this.firstDot = firstDot;
    this.firstDotDescription = firstDotDescription;
    this.manageSubscriptionButton = manageSubscriptionButton;
    this.rememberText = rememberText;
    this.secondDot = secondDot;
    this.secondDotDescription = secondDotDescription;
    this.shadowInfo = shadowInfo;
    this.toolbar = toolbar;
    this.warningTextView = warningTextView;
  }

  /**
   * Returns the layout root passed to bind, the view a caller adds to its hierarchy or returns as
   * its content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountDeletionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountDeletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent only supplies layout params for
    // the root here. Attaching is done separately below, so bind always receives this layout's
    // root rather than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_account_deletion, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountDeletionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the last id tried when a lookup fails
    // and control jumps past the block.
    int id;
    // Lookups run in alphabetical order of the field names, and any null result breaks out at
    // once; only the final return leaves the block normally.
    missingId: {
      id = R.id.cancelButton;
      // findChildViewById searches the root's descendants and returns null when the id is absent
      // or the root is not a ViewGroup.
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.checkbox;
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.deletionProgressView;
      ProgressView deletionProgressView = ViewBindings.findChildViewById(rootView, id);
      if (deletionProgressView == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.firstDot;
      TextView firstDot = ViewBindings.findChildViewById(rootView, id);
      if (firstDot == null) {
        break missingId;
      }

      id = R.id.firstDotDescription;
      TextView firstDotDescription = ViewBindings.findChildViewById(rootView, id);
      if (firstDotDescription == null) {
        break missingId;
      }

      id = R.id.manageSubscriptionButton;
      MaterialButton manageSubscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (manageSubscriptionButton == null) {
        break missingId;
      }

      id = R.id.rememberText;
      TextView rememberText = ViewBindings.findChildViewById(rootView, id);
      if (rememberText == null) {
        break missingId;
      }

      id = R.id.secondDot;
      TextView secondDot = ViewBindings.findChildViewById(rootView, id);
      if (secondDot == null) {
        break missingId;
      }

      id = R.id.secondDotDescription;
      TextView secondDotDescription = ViewBindings.findChildViewById(rootView, id);
      if (secondDotDescription == null) {
        break missingId;
      }

      id = R.id.shadowInfo;
      TextView shadowInfo = ViewBindings.findChildViewById(rootView, id);
      if (shadowInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.warningTextView;
      TextView warningTextView = ViewBindings.findChildViewById(rootView, id);
      if (warningTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root throws
      // ClassCastException even when all fourteen children exist.
      return new FragmentAccountDeletionBinding((ConstraintLayout) rootView, cancelButton, checkbox,
          deleteButton, deletionProgressView, description, firstDot, firstDotDescription,
          manageSubscriptionButton, rememberText, secondDot, secondDotDescription, shadowInfo,
          toolbar, warningTextView);
    }
    // Example: if cancelButton is found but checkbox is not, id still equals R.id.checkbox here.
    // The message then carries checkbox's full resource name in package:id/checkbox form, and none
    // of the later twelve views is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
