/*
 * Gives typed access to the story layout: a cancel image, a ViewPager2, a MultiProgressBar, two
 * guidelines and three plain views named left, middle and right. inflate creates the tree and
 * passes its root to bind. bind checks all eight children by id in a fixed order and either builds
 * the binding or throws naming the first id it could not find. Fields are final and set only in
 * the private constructor, so a binding never holds a null view.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.genius.multiprogressbar.MultiProgressBar;
import com.velrodor.R;

public final class ViewCustomStoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final ViewPager2 idViewPager;

  /**
   * Guideline is a ConstraintLayout helper; bind still requires it as a child under the root, the
   * same as the visible views.
   */
  @NonNull
  public final Guideline leftGuideline;

  /**
   * Typed as plain View, so bind accepts any view class that carries this id; the same holds for
   * middleView and rightView.
   */
  @NonNull
  public final View leftView;

  @NonNull
  public final View middleView;

  @NonNull
  public final MultiProgressBar multiProgressBar;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final View rightView;

  /**
   * Called only from bind, after all eight children are known to exist.
   */
  private ViewCustomStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelImage, @NonNull ViewPager2 idViewPager,
      @NonNull Guideline leftGuideline, @NonNull View leftView, @NonNull View middleView,
      @NonNull MultiProgressBar multiProgressBar, @NonNull Guideline rightGuideline,
      @NonNull View rightView) {
    this.rootView = rootView;
    this.cancelImage = cancelImage;
    this.idViewPager = idViewPager;
    this.leftGuideline = leftGuideline;
    this.leftView = leftView;
    this.middleView = middleView;
    this.multiProgressBar = multiProgressBar;
    this.rightGuideline = rightGuideline;
    this.rightView = rightView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false; the caller must then attach the root and give it layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the story root itself; attachToParent true with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_custom_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomStoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first one that is missing.
    int id;
    missingId: {
      id = R.id.cancelImage;
      ImageView cancelImage = ViewBindings.findChildViewById(rootView, id);
      if (cancelImage == null) {
        break missingId;
      }

      // A view with this id that is not a ViewPager2 causes ClassCastException on assignment
      // rather than the missing-view exception below.
      id = R.id.idViewPager;
      ViewPager2 idViewPager = ViewBindings.findChildViewById(rootView, id);
      if (idViewPager == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.leftView;
      View leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.middleView;
      View middleView = ViewBindings.findChildViewById(rootView, id);
      if (middleView == null) {
        break missingId;
      }

      id = R.id.multiProgressBar;
      MultiProgressBar multiProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (multiProgressBar == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.rightView;
      View rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind was given a view that is not a
      // ConstraintLayout.
      return new ViewCustomStoryBinding((ConstraintLayout) rootView, cancelImage, idViewPager,
          leftGuideline, leftView, middleView, multiProgressBar, rightGuideline, rightView);
    }
    // If, say, leftView is absent, id holds R.id.leftView and the message uses its resource name,
    // which getResourceName returns as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
