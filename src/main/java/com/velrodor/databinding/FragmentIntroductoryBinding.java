/*
 * Gathers a MaterialButton, a MaterialTextView and the root layout itself into final fields.
 * inflate creates the tree and calls bind. bind finds the two child IDs and throws with the first
 * missing one's name.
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
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

/**
 * Views of fragment_introductory.xml; the root is a ConstraintLayout.
 */
public final class FragmentIntroductoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton getStarted;

  /**
   * Refers to the same object as rootView, since bind fills it by casting the root rather than
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialTextView signIn;

  private FragmentIntroductoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton getStarted, @NonNull ConstraintLayout rootLayout,
      @NonNull MaterialTextView signIn) {
    this.rootView = rootView;
    this.getStarted = getStarted;
    this.rootLayout = rootLayout;
    this.signIn = signIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroductoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroductoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below does it only when attachToParent is true,
    // with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_introductory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroductoryBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id naming the view that was not found.
    missingId: {
      id = R.id.getStarted;
      MaterialButton getStarted = ViewBindings.findChildViewById(rootView, id);
      if (getStarted == null) {
        break missingId;
      }

      // No lookup here: findChildViewById searches only children of the root, so the root's own ID
      // would never match. Casting the root directly gives the same object, and id is left
      // unchanged.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.signIn;
      MaterialTextView signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      // rootView and rootLayout are passed the same instance.
      return new FragmentIntroductoryBinding((ConstraintLayout) rootView, getStarted, rootLayout,
          signIn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
