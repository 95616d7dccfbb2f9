/*
 * Binds the one-time what's-new layout to an object holding its root ConstraintLayout and six
 * children: three image views, two text views and a button. inflate creates the tree from
 * R.layout.fragment_whats_new_one_time, leaves it unattached during inflation and hands the root
 * to bind. bind resolves the six ids in order. A single missing view aborts the rest and raises a
 * NullPointerException with that view's resource name, so a returned binding never carries a null
 * child.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class FragmentWhatsNewOneTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialButton tryItNow;

  /**
   * Private; bind calls it only once all six lookups have returned views.
   */
  private FragmentWhatsNewOneTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancel, @NonNull MaterialTextView description,
      @NonNull ImageView imageBackground, @NonNull ImageView logo,
      @NonNull MaterialTextView title, @NonNull MaterialButton tryItNow) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.description = description;
    this.imageBackground = imageBackground;
    this.logo = logo;
    this.title = title;
    this.tryItNow = tryItNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and false, leaving the root detached.
   */
  @NonNull
  public static FragmentWhatsNewOneTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsNewOneTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below, so the inflater's
    // result is the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_whats_new_one_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a layout lacking tryItNow passes the first five lookups, id stays R.id.tryItNow, and
   * the exception names tryItNow; a layout lacking cancel runs no other lookup.
   */
  @NonNull
  public static FragmentWhatsNewOneTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.imageBackground;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tryItNow;
      MaterialButton tryItNow = ViewBindings.findChildViewById(rootView, id);
      if (tryItNow == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentWhatsNewOneTimeBinding((ConstraintLayout) rootView, cancel, description,
          imageBackground, logo, title, tryItNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
