/*
 * Binds the item_suggested_meal layout, a ConstraintLayout with three AppCompatTextView children:
 * heading, content and preFillButton. bind resolves content, heading and preFillButton in that
 * order and constructs the holder only when all are present. inflate creates the layout and hands
 * its root to bind.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrodor.R;

public final class ItemSuggestedMealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatTextView heading;

  /**
   * A text view despite its name; setting an OnClickListener on it makes it clickable.
   */
  @NonNull
  public final AppCompatTextView preFillButton;

  private ItemSuggestedMealBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView content, @NonNull AppCompatTextView heading,
      @NonNull AppCompatTextView preFillButton) {
    this.rootView = rootView;
    this.content = content;
    this.heading = heading;
    this.preFillButton = preFillButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestedMealBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are not applied until it is added
    // to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestedMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_suggested_meal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestedMealBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.heading;
      AppCompatTextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.preFillButton;
      AppCompatTextView preFillButton = ViewBindings.findChildViewById(rootView, id);
      if (preFillButton == null) {
        break missingId;
      }

      return new ItemSuggestedMealBinding((ConstraintLayout) rootView, content, heading,
          preFillButton);
    }
    // Only reached by break. The thrown NullPointerException carries the resolved name, for
    // example com.velrodor:id/heading if heading was the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
