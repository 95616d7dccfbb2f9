/*
 * Gives typed access to a single recipe review item. Its LinearLayout root holds a card, name,
 * date and details text views, a moderation-status text view, a ScaleRatingBar and an
 * EllipsizingTextView for the review body. Both inflate overloads pass through the three-argument
 * one, which inflates R.layout.item_recipe_review and calls bind. bind finds each child by id in a
 * fixed order and either builds the binding or throws, naming the first missing id.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.base.ui.view.ellippsize.EllipsizingTextView;
import com.willy.ratingbar.ScaleRatingBar;

public final class ItemRecipeReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EllipsizingTextView content;

  @NonNull
  public final MaterialTextView date;

  @NonNull
  public final MaterialTextView details;

  /**
   * A text view, not a flag. Its visibility and text are left to the caller.
   */
  @NonNull
  public final MaterialTextView isAwaitingModeration;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final ScaleRatingBar ratingBar;

  /**
   * Despite its name this card is not the binding's root. bind looks it up as a child under the
   * LinearLayout that getRoot returns.
   */
  @NonNull
  public final MaterialCardView rootMaterialCard;

  /**
   * Private, so only bind creates instances, and only once all seven views were found.
   */
  private ItemRecipeReviewBinding(@NonNull LinearLayout rootView,
      @NonNull EllipsizingTextView content, @NonNull MaterialTextView date,
      @NonNull MaterialTextView details, @NonNull MaterialTextView isAwaitingModeration,
      @NonNull MaterialTextView name, @NonNull ScaleRatingBar ratingBar,
      @NonNull MaterialCardView rootMaterialCard) {
    this.rootView = rootView;
    this.content = content;
    this.date = date;
    this.details = details;
    this.isAwaitingModeration = isAwaitingModeration;
    this.name = name;
    this.ratingBar = ratingBar;
    this.rootMaterialCard = rootMaterialCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent leaves the root detached, and its layout_ attributes are not applied.
   */
  @NonNull
  public static ItemRecipeReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so bind receives the item root. addView attaches it
   * afterwards only when attachToParent is true.
   */
  @NonNull
  public static ItemRecipeReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recipe_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of this layout. It is cast when the binding is built,
   * and another root type throws ClassCastException.
   */
  @NonNull
  public static ItemRecipeReviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // Lookups run in field order. If ratingBar is missing, content, date, details,
    // isAwaitingModeration and name have already been found. id holds R.id.ratingBar at the break,
    // and rootMaterialCard is never searched.
    missingId: {
      id = R.id.content;
      EllipsizingTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.date;
      MaterialTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.details;
      MaterialTextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.isAwaitingModeration;
      MaterialTextView isAwaitingModeration = ViewBindings.findChildViewById(rootView, id);
      if (isAwaitingModeration == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rootMaterialCard;
      MaterialCardView rootMaterialCard = ViewBindings.findChildViewById(rootView, id);
      if (rootMaterialCard == null) {
        break missingId;
      }

      return new ItemRecipeReviewBinding((LinearLayout) rootView, content, date, details,
          isAwaitingModeration, name, ratingBar, rootMaterialCard);
    }
    // Reached only by a break. The resource name of the failing id is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
