/*
 * Gathers six views of one layout into final fields: two TextInputLayouts, an ImageView, a
 * MaterialTextView, a progress view and a toolbar. The single-argument inflate delegates to the
 * three-argument one, which inflates, optionally attaches, and then calls bind. bind walks the six
 * IDs alphabetically and stops at the first missing one, throwing with its resource name. A
 * returned instance therefore always has every field non-null.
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

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;

/**
 * Views of fragment_create_leftovers.xml; the root is a ConstraintLayout.
 */
public final class FragmentCreateLeftoversBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextInputLayout container. Its text field is reached through getEditText, not through this
   * reference directly.
   */
  @NonNull
  public final TextInputLayout dayOfWeekInput;

  /**
   * Typed as ImageView, so any ImageView subclass placed under this ID in the layout also binds
   * here.
   */
  @NonNull
  public final ImageView mealImage;

  @NonNull
  public final MaterialTextView mealName;

  /**
   * A second input container alongside dayOfWeekInput; only the ID passed in bind distinguishes
   * them.
   */
  @NonNull
  public final TextInputLayout mealTypeInput;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final CustomToolbar toolbar;

  private FragmentCreateLeftoversBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout dayOfWeekInput, @NonNull ImageView mealImage,
      @NonNull MaterialTextView mealName, @NonNull TextInputLayout mealTypeInput,
      @NonNull ProgressView progressView, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.dayOfWeekInput = dayOfWeekInput;
    this.mealImage = mealImage;
    this.mealName = mealName;
    this.mealTypeInput = mealTypeInput;
    this.progressView = progressView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateLeftoversBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller decides where the detached root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateLeftoversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false; the parent is used only for layout params.
    // Attaching happens through addView, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_create_leftovers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateLeftoversBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every search so that, on a break, the code after this block reports
    // precisely the lookup that failed. Example: if mealName is absent, dayOfWeekInput and
    // mealImage are already resolved, and mealTypeInput, progressView and toolbar are skipped.
    missingId: {
      id = R.id.dayOfWeekInput;
      TextInputLayout dayOfWeekInput = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeekInput == null) {
        break missingId;
      }

      id = R.id.mealImage;
      ImageView mealImage = ViewBindings.findChildViewById(rootView, id);
      if (mealImage == null) {
        break missingId;
      }

      id = R.id.mealName;
      MaterialTextView mealName = ViewBindings.findChildViewById(rootView, id);
      if (mealName == null) {
        break missingId;
      }

      id = R.id.mealTypeInput;
      TextInputLayout mealTypeInput = ViewBindings.findChildViewById(rootView, id);
      if (mealTypeInput == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Constructed only when all six lookups succeeded; the root cast is unchecked beyond what
      // Java's cast itself enforces.
      return new FragmentCreateLeftoversBinding((ConstraintLayout) rootView, dayOfWeekInput,
          mealImage, mealName, mealTypeInput, progressView, toolbar);
    }
    // Resolves id to a readable resource name and wraps it in a NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
