/*
 * Keeps the two button views of the fragment_select_app_version layout, whose root is a
 * LinearLayout. inflate creates the tree and hands it to bind. bind looks up both buttons in order
 * and either returns a binding or throws an exception that names the first missing id. The fields
 * are final and set only in the private constructor.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.velrodor.R;

/**
 * Views of fragment_select_app_version.xml; the root is a LinearLayout.
 */
public final class FragmentSelectAppVersionBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so this binding only works for trees
   * whose root is that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton freeVersion;

  @NonNull
  public final MaterialButton goPremium;

  private FragmentSelectAppVersionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton freeVersion, @NonNull MaterialButton goPremium) {
    this.rootView = rootView;
    this.freeVersion = freeVersion;
    this.goPremium = goPremium;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectAppVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent but not attaching gives the root proper LayoutParams. The caller's
    // attachToParent flag then decides whether addView is called, and that call needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_select_app_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectAppVersionBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to that lookup's target. If freeVersion is missing, goPremium
    // is never looked up, and the message names freeVersion.
    missingId: {
      id = R.id.freeVersion;
      MaterialButton freeVersion = ViewBindings.findChildViewById(rootView, id);
      if (freeVersion == null) {
        break missingId;
      }

      id = R.id.goPremium;
      MaterialButton goPremium = ViewBindings.findChildViewById(rootView, id);
      if (goPremium == null) {
        break missingId;
      }

      return new FragmentSelectAppVersionBinding((LinearLayout) rootView, freeVersion, goPremium);
    }
    // Converts the failing id into its resource name so the exception message identifies the view
    // by name, not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
