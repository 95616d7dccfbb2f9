/*
 * Wraps the view_week_selector layout, which has a ConstraintLayout root containing two dividers,
 * previous and next ImageButton controls and two MaterialTextView headers. The inflate overloads
 * create the view tree, optionally attach it, and pass its root to bind. bind resolves the six
 * children in a fixed order and constructs the binding only once all are found. The first absent
 * child ends the lookups with a NullPointerException naming its id.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

/**
 * Has no mutable state; the fields are final view references set once by the private constructor.
 */
public final class ViewWeekSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both dividers are typed as plain View, so their lookups accept any view class.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  /**
   * nextWeek and previousWeek must be ImageButton instances in the layout, or the assignments in
   * bind fail with a ClassCastException.
   */
  @NonNull
  public final ImageButton nextWeek;

  @NonNull
  public final ImageButton previousWeek;

  @NonNull
  public final MaterialTextView weekHeaderTitle;

  @NonNull
  public final MaterialTextView weekHeaderWeek;

  private ViewWeekSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerBottom, @NonNull View dividerTop, @NonNull ImageButton nextWeek,
      @NonNull ImageButton previousWeek, @NonNull MaterialTextView weekHeaderTitle,
      @NonNull MaterialTextView weekHeaderWeek) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.nextWeek = nextWeek;
    this.previousWeek = previousWeek;
    this.weekHeaderTitle = weekHeaderTitle;
    this.weekHeaderWeek = weekHeaderWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeekSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is not attached and has no
    // parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeekSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attach stays false so the call returns the
    // inflated root itself.
    View root = inflater.inflate(R.layout.view_week_selector, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that flag requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeekSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names the missing view.
    int id;
    missingId: {
      // The order is dividerBottom before dividerTop, so if both dividers are absent the message
      // names dividerBottom.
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

      id = R.id.nextWeek;
      ImageButton nextWeek = ViewBindings.findChildViewById(rootView, id);
      if (nextWeek == null) {
        break missingId;
      }

      id = R.id.previousWeek;
      ImageButton previousWeek = ViewBindings.findChildViewById(rootView, id);
      if (previousWeek == null) {
        break missingId;
      }

      id = R.id.weekHeaderTitle;
      MaterialTextView weekHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (weekHeaderTitle == null) {
        break missingId;
      }

      id = R.id.weekHeaderWeek;
      MaterialTextView weekHeaderWeek = ViewBindings.findChildViewById(rootView, id);
      if (weekHeaderWeek == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ViewWeekSelectorBinding((ConstraintLayout) rootView, dividerBottom, dividerTop,
          nextWeek, previousWeek, weekHeaderTitle, weekHeaderWeek);
    }
    // Example: if every view exists except weekHeaderWeek, the last lookup breaks with id set to
    // R.id.weekHeaderWeek, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
