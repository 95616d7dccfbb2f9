/*
 * Binds the fragment_add_review layout so the screen's two texts, two dividers, rating bar, text
 * input pair, progress view and toolbar are available as typed fields. inflate builds the view
 * tree and delegates to bind, which can also be called on a tree inflated elsewhere. bind checks
 * the nine ids in a fixed order. It returns a holder built from the ConstraintLayout root and all
 * found views, or throws NullPointerException for the first id absent. Instances hold only final
 * references and are never modified after construction.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;
import com.willy.ratingbar.ScaleRatingBar;

public final class FragmentAddReviewBinding implements ViewBinding {
  /**
   * Returned by getRoot. It must be a ConstraintLayout, because bind casts the passed root to that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView description;

  /**
   * Typed as plain View, so whatever class the layout uses under this id is accepted, unlike the
   * typed fields whose lookups cast.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final MaterialTextView question;

  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final TextInputEditText reviewOrQuestionEditText;

  @NonNull
  public final TextInputLayout reviewOrQuestionInput;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Reachable only from bind, which has already rejected every null lookup, so the object always
   * holds nine views plus the root.
   */
  private FragmentAddReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView description, @NonNull View firstDivider,
      @NonNull ProgressView progressView, @NonNull MaterialTextView question,
      @NonNull ScaleRatingBar ratingBar, @NonNull TextInputEditText reviewOrQuestionEditText,
      @NonNull TextInputLayout reviewOrQuestionInput, @NonNull View secondDivider,
      @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.description = description;
    this.firstDivider = firstDivider;
    this.progressView = progressView;
    this.question = question;
    this.ratingBar = ratingBar;
    this.reviewOrQuestionEditText = reviewOrQuestionEditText;
    this.reviewOrQuestionInput = reviewOrQuestionInput;
    this.secondDivider = secondDivider;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are generated for the root until it is placed in a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the inflated root, which bind needs;
    // otherwise it would return the parent. Attaching is then done manually, which throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_add_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddReviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.description;
      // Lookups run in field order, and the first null stops the sequence. With description and
      // ratingBar both absent, only description is reported.
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.question;
      MaterialTextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      // The found view is cast to ScaleRatingBar; a different widget class under this id throws
      // ClassCastException instead of reaching the missing-view path.
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.reviewOrQuestionEditText;
      TextInputEditText reviewOrQuestionEditText = ViewBindings.findChildViewById(rootView, id);
      if (reviewOrQuestionEditText == null) {
        break missingId;
      }

      id = R.id.reviewOrQuestionInput;
      TextInputLayout reviewOrQuestionInput = ViewBindings.findChildViewById(rootView, id);
      if (reviewOrQuestionInput == null) {
        break missingId;
      }

      id = R.id.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only once all nine views were found; the root itself is cast here, not checked.
      return new FragmentAddReviewBinding((ConstraintLayout) rootView, description, firstDivider,
          progressView, question, ratingBar, reviewOrQuestionEditText, reviewOrQuestionInput,
          secondDivider, toolbar);
    }
    // For example, a missing ratingBar is reported as "com.velrodor:id/ratingBar".
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, e.g. "Missing required view
    // with ID: com.velrodor:id/toolbar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
