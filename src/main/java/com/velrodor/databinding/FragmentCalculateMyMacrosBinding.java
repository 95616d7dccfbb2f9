/*
 * Gives typed access to the views of the macro calculation layout: a toolbar, a pager, a progress
 * view, a stepper label, and previous and next labels in a bottom bar. inflate builds the layout
 * and hands its root to bind; bind finds each view under the root by id and either returns a
 * binding with every field set or throws, so no field is ever null.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;

/**
 * Views of fragment_calculate_my_macros.xml; the root is a ConstraintLayout.
 */
public final class FragmentCalculateMyMacrosBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBeamLayout;

  @NonNull
  public final MaterialTextView next;

  @NonNull
  public final MaterialTextView previous;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final MaterialTextView stepper;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private: every instance comes from bind, after all seven views were found.
   */
  private FragmentCalculateMyMacrosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBeamLayout, @NonNull MaterialTextView next,
      @NonNull MaterialTextView previous, @NonNull ProgressView progressView,
      @NonNull MaterialTextView stepper, @NonNull CustomToolbar toolbar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomBeamLayout = bottomBeamLayout;
    this.next = next;
    this.previous = previous;
    this.progressView = progressView;
    this.stepper = stepper;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from the XML have nothing to be resolved
   * against.
   */
  @NonNull
  public static FragmentCalculateMyMacrosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalculateMyMacrosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root's layout params suit it; attaching is done below by hand, and
    // only when asked.
    View root = inflater.inflate(R.layout.fragment_calculate_my_macros, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, where a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalculateMyMacrosBinding bind(@NonNull View rootView) {
    // Holds the last id looked up, so after a break it names the missing view.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw; falling through to the
    // return means all views were found.
    missingId: {
      id = R.id.bottomBeamLayout;
      ConstraintLayout bottomBeamLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBeamLayout == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialTextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.previous;
      MaterialTextView previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.stepper;
      MaterialTextView stepper = ViewBindings.findChildViewById(rootView, id);
      if (stepper == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast expects the root handed to bind to be the layout's ConstraintLayout; another view
      // type throws ClassCastException.
      return new FragmentCalculateMyMacrosBinding((ConstraintLayout) rootView, bottomBeamLayout,
          next, previous, progressView, stepper, toolbar, viewPager);
    }
    // Builds the message from the id's resource name, of the form package:id/name, rather than the
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
