/*
 * Gathers a page stepper, a progress view, a toolbar and a ViewPager2 from one layout into final
 * fields. inflate creates the view tree and calls bind on its root. bind looks up the four IDs in
 * order and throws with the first missing ID's name. The stepper and pager are bound
 * independently; nothing here connects them.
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

import com.velrodor.R;
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.base.ui.view.pagersteper.PageStepperView;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;

/**
 * Views of fragment_create_recipe.xml; the root is a ConstraintLayout.
 */
public final class FragmentCreateRecipeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PageStepperView pageStepper;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentCreateRecipeBinding(@NonNull ConstraintLayout rootView,
      @NonNull PageStepperView pageStepper, @NonNull ProgressView progressView,
      @NonNull CustomToolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.pageStepper = pageStepper;
    this.progressView = progressView;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, leaving the root detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left to addView below rather than to the inflater. Passing attachToParent true
    // with a null parent reaches addView on null.
    View root = inflater.inflate(R.layout.fragment_create_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateRecipeBinding bind(@NonNull View rootView) {
    int id;
    // The break from any failed lookup lands after this block, where id still names the failed
    // view. For example, a missing toolbar means pageStepper and progressView were found and
    // viewPager was never searched.
    missingId: {
      id = R.id.pageStepper;
      PageStepperView pageStepper = ViewBindings.findChildViewById(rootView, id);
      if (pageStepper == null) {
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

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only with all four views non-null. The root cast throws ClassCastException for a
      // non-ConstraintLayout root.
      return new FragmentCreateRecipeBinding((ConstraintLayout) rootView, pageStepper, progressView,
          toolbar, viewPager);
    }
    // The resource name of the failing ID is embedded in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
