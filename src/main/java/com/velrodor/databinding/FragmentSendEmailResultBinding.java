/*
 * Keeps the ok button and the toolbar of the fragment_send_email_result layout. inflate creates
 * the tree and delegates to bind. bind looks up both views in order, then builds the instance
 * through the private constructor, or throws an exception that names the first id it could not
 * find.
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
import com.velrodor.base.ui.view.toolbar.CustomToolbar;

/**
 * Views of fragment_send_email_result.xml; the root is a ConstraintLayout.
 */
public final class FragmentSendEmailResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton okButton;

  @NonNull
  public final CustomToolbar toolbar;

  private FragmentSendEmailResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton okButton, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendEmailResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendEmailResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflater the basis for LayoutParams without attaching the view. If
    // attachToParent is true, the view is attached afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_send_email_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendEmailResultBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view currently being searched for, so after a break it names the missing one.
    // If okButton is missing, toolbar is never looked up.
    missingId: {
      id = R.id.okButton;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentSendEmailResultBinding((ConstraintLayout) rootView, okButton, toolbar);
    }
    // Only a break reaches this point, so id always holds a view that could not be found. Its
    // resource name is put into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
