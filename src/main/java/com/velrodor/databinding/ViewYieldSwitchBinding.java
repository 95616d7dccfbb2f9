/*
 * Binds the view_yield_switch layout, whose root is a FlexboxLayout holding four MaterialTextView
 * options. inflate builds the tree, optionally attaches it, and passes its root to bind. bind
 * resolves the four texts by id in a fixed order and returns a binding only when all exist;
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

/**
 * Unlike most bindings here, the root type is FlexboxLayout, so getRoot returns a FlexboxLayout.
 */
public final class ViewYieldSwitchBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  /**
   * The four option fields are all MaterialTextView; the layout must use that class for each of
   * their ids.
   */
  @NonNull
  public final MaterialTextView halfYield;

  @NonNull
  public final MaterialTextView oneYield;

  @NonNull
  public final MaterialTextView threeYield;

  @NonNull
  public final MaterialTextView twoYield;

  private ViewYieldSwitchBinding(@NonNull FlexboxLayout rootView,
      @NonNull MaterialTextView halfYield, @NonNull MaterialTextView oneYield,
      @NonNull MaterialTextView threeYield, @NonNull MaterialTextView twoYield) {
    this.rootView = rootView;
    this.halfYield = halfYield;
    this.oneYield = oneYield;
    this.threeYield = threeYield;
    this.twoYield = twoYield;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewYieldSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewYieldSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in this call; attaching is done separately below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_yield_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewYieldSwitchBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names the missing view.
    int id;
    missingId: {
      id = R.id.halfYield;
      MaterialTextView halfYield = ViewBindings.findChildViewById(rootView, id);
      if (halfYield == null) {
        break missingId;
      }

      // The order is half, one, three, two, following the id names rather than their numeric
      // meaning, so if both threeYield and twoYield are missing, threeYield is reported.
      id = R.id.oneYield;
      MaterialTextView oneYield = ViewBindings.findChildViewById(rootView, id);
      if (oneYield == null) {
        break missingId;
      }

      id = R.id.threeYield;
      MaterialTextView threeYield = ViewBindings.findChildViewById(rootView, id);
      if (threeYield == null) {
        break missingId;
      }

      id = R.id.twoYield;
      MaterialTextView twoYield = ViewBindings.findChildViewById(rootView, id);
      if (twoYield == null) {
        break missingId;
      }

      // The cast requires a FlexboxLayout root; a ConstraintLayout or other root fails here with a
      // ClassCastException.
      return new ViewYieldSwitchBinding((FlexboxLayout) rootView, halfYield, oneYield, threeYield,
          twoYield);
    }
    // id still holds the value of the lookup that returned null, since each assignment comes
    // before its check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
