/*
 * Gives typed access to the recipe reviews item layout: a ConstraintLayout root holding a divider,
 * a leave-review button, a see-all button and a RecyclerView. Both inflate overloads pass through
 * the three-argument one, which inflates R.layout.item_recipe_reviews and calls bind. bind
 * resolves the four ids in order and either builds the binding or throws, naming the first missing
 * one.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.velrodor.R;

public final class ItemRecipeReviewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so the lookup accepts any widget under R.id.divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialButton leaveReview;

  /**
   * Only the reference is held. No adapter or layout manager is set here, so the caller has to
   * configure the list before it shows anything.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton seeAll;

  /**
   * Private, so bind is the only way to build an instance, and only after all four views were
   * found.
   */
  private ItemRecipeReviewsBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull MaterialButton leaveReview, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton seeAll) {
    this.rootView = rootView;
    this.divider = divider;
    this.leaveReview = leaveReview;
    this.recyclerView = recyclerView;
    this.seeAll = seeAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecipeReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so bind gets the item root. addView runs only when attachToParent
   * is true.
   */
  @NonNull
  public static ItemRecipeReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recipe_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root, since it is cast when the binding is built.
   */
  @NonNull
  public static ItemRecipeReviewsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // If both recyclerView and seeAll are missing, id holds R.id.recyclerView at the break and
    // only that id is reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.leaveReview;
      MaterialButton leaveReview = ViewBindings.findChildViewById(rootView, id);
      if (leaveReview == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seeAll;
      MaterialButton seeAll = ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
        break missingId;
      }

      return new ItemRecipeReviewsBinding((ConstraintLayout) rootView, divider, leaveReview,
          recyclerView, seeAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
