/*
 * Gives typed access to the day chooser layout: a calendar card, a card view, a day text, top and
 * bottom dividers and left and right arrows. inflate builds the view tree and passes its root to
 * bind. bind resolves the seven children by id and either constructs the binding or throws naming
 * the first id it could not find. All fields are final and assigned only in the private
 * constructor, so none is null in a returned binding.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class ViewDayChooserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView calendar;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialTextView dayTv;

  /**
   * Plain View, so any view class with this id satisfies bind; dividerTop works the same way.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final ImageView rightArrow;

  /**
   * Private so that instances exist only after bind has found every child.
   */
  private ViewDayChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView calendar, @NonNull MaterialCardView cardView,
      @NonNull MaterialTextView dayTv, @NonNull View dividerBottom, @NonNull View dividerTop,
      @NonNull ImageView leftArrow, @NonNull ImageView rightArrow) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.cardView = cardView;
    this.dayTv = dayTv;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.leftArrow = leftArrow;
    this.rightArrow = rightArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDayChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDayChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so bind receives the day chooser root rather than the parent; attaching
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_day_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDayChooserBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first one that is missing.
    int id;
    missingId: {
      id = R.id.calendar;
      // A view with this id that is not a MaterialCardView fails with ClassCastException here
      // instead of the missing-view exception.
      MaterialCardView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.dayTv;
      MaterialTextView dayTv = ViewBindings.findChildViewById(rootView, id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.leftArrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ViewDayChooserBinding((ConstraintLayout) rootView, calendar, cardView, dayTv,
          dividerBottom, dividerTop, leftArrow, rightArrow);
    }
    // Example: when only the arrows are missing, bind stops at leftArrow, id equals R.id.leftArrow
    // and rightArrow is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
