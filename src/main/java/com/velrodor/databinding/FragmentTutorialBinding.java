/*
 * Keeps the views of the fragment_tutorial layout: a pager, a tab indicator and three buttons.
 * inflate creates the tree and passes it to bind. bind resolves five ids in order, then the
 * private constructor stores them in final fields. If a lookup fails, bind throws with the name of
 * the first missing view.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.velrodor.R;

/**
 * Views of fragment_tutorial.xml; the root is a ConstraintLayout.
 */
public final class FragmentTutorialBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout. bind performs the cast, so any other root type
   * fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton exitButton;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final MaterialButton previousButton;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton exitButton, @NonNull TabLayout indicator,
      @NonNull MaterialButton nextButton, @NonNull MaterialButton previousButton,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.exitButton = exitButton;
    this.indicator = indicator;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams but the view is not attached yet. When attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first. Example: if exitButton and indicator are found but
    // nextButton is missing, id holds R.id.nextButton at the break, and previousButton and
    // viewPager are skipped.
    missingId: {
      id = R.id.exitButton;
      MaterialButton exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.indicator;
      TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.previousButton;
      MaterialButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so every @NonNull field receives a real
      // view.
      return new FragmentTutorialBinding((ConstraintLayout) rootView, exitButton, indicator,
          nextButton, previousButton, viewPager);
    }
    // Converts the recorded id into a readable resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
