/*
 * Binds the item_compare_plans layout, whose root is a LinearLayout holding a MaterialButton and a
 * restorePurchaseLabel text view. inflate builds the tree and passes its root to bind. bind checks
 * both children by id and throws a NullPointerException naming the first missing one.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class ItemComparePlansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialTextView restorePurchaseLabel;

  private ItemComparePlansBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button,
      @NonNull MaterialTextView restorePurchaseLabel) {
    this.rootView = rootView;
    this.button = button;
    this.restorePurchaseLabel = restorePurchaseLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComparePlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComparePlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params. Attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_compare_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComparePlansBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // button is checked before restorePurchaseLabel, so if both are absent the error names button.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.restorePurchaseLabel;
      MaterialTextView restorePurchaseLabel = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchaseLabel == null) {
        break missingId;
      }

      // The root is cast without a check to LinearLayout, so a root of another class throws
      // ClassCastException.
      return new ItemComparePlansBinding((LinearLayout) rootView, button, restorePurchaseLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
