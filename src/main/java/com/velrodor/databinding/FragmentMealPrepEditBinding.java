/*
 * Binds the fragment_meal_prep_edit layout to typed view references. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind looks up six required children by id
 * and passes them to the private constructor, which stores them in final fields. The form area is
 * wrapped in its own ViewOptionalInstructionsFormBinding instead of being kept as a raw view. If
 * any child is absent, bind throws instead of returning a partial binding.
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

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.base.ui.view.iconbutton.IconButton;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;

public final class FragmentMealPrepEditBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is typed as ConstraintLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built by calling that binding's own bind on the view found under form_layout,
   * so the form's children are reached through this field.
   */
  @NonNull
  public final ViewOptionalInstructionsFormBinding formLayout;

  @NonNull
  public final MaterialTextView info;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final MaterialTextView recipeName;

  @NonNull
  public final IconButton resetToDefault;

  @NonNull
  public final CustomToolbar toolbar;

  private FragmentMealPrepEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewOptionalInstructionsFormBinding formLayout, @NonNull MaterialTextView info,
      @NonNull ProgressView progressView, @NonNull MaterialTextView recipeName,
      @NonNull IconButton resetToDefault, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.formLayout = formLayout;
    this.info = info;
    this.progressView = progressView;
    this.recipeName = recipeName;
    this.resetToDefault = resetToDefault;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMealPrepEditBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a detached tree whose root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMealPrepEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted, so the returned view is the
    // layout root and not the parent, while the parent still supplies layout params; addView then
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_meal_prep_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMealPrepEditBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that was not found; the
    // checks stop at the first gap.
    missingId: {
      id = R.id.form_layout;
      View formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }
      // The nested bind can throw for the form's own missing children before the later lookups
      // here run.
      ViewOptionalInstructionsFormBinding binding_formLayout = ViewOptionalInstructionsFormBinding.bind(formLayout);

      id = R.id.info;
      MaterialTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recipeName;
      MaterialTextView recipeName = ViewBindings.findChildViewById(rootView, id);
      if (recipeName == null) {
        break missingId;
      }

      id = R.id.resetToDefault;
      IconButton resetToDefault = ViewBindings.findChildViewById(rootView, id);
      if (resetToDefault == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A layout root that is not a ConstraintLayout fails here with ClassCastException, not with
      // the missing-id message.
      return new FragmentMealPrepEditBinding((ConstraintLayout) rootView, binding_formLayout, info,
          progressView, recipeName, resetToDefault, toolbar);
    }
    // Reached only by break. If info and toolbar are both absent, only info is named, because it
    // is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
