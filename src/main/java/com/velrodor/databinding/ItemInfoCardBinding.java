/*
 * Binds item_info_card, a ConstraintLayout with a title, a content text view and a
 * calculateMyMacros button. Both inflate paths reach bind, which requires all three children and
 * throws, naming the first one missing. No click listener is attached to the button here.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class ItemInfoCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The button is only located by bind; anything it should do on click has to be set on this field
   * after binding.
   */
  @NonNull
  public final MaterialButton calculateMyMacros;

  @NonNull
  public final MaterialTextView content;

  @NonNull
  public final MaterialTextView title;

  private ItemInfoCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton calculateMyMacros, @NonNull MaterialTextView content,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.calculateMyMacros = calculateMyMacros;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the call return the inflated layout itself rather than parent, which is the view
    // bind must search. The explicit addView attaches it only when requested.
    View root = inflater.inflate(R.layout.item_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run button, content, then title. A layout missing both content and title reports
    // R.id.content, since id is still that value when the jump happens.
    missingId: {
      id = R.id.calculateMyMacros;
      MaterialButton calculateMyMacros = ViewBindings.findChildViewById(rootView, id);
      if (calculateMyMacros == null) {
        break missingId;
      }

      id = R.id.content;
      MaterialTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires item_info_card's root to be a ConstraintLayout; any other type throws a
      // ClassCastException here.
      return new ItemInfoCardBinding((ConstraintLayout) rootView, calculateMyMacros, content, title);
    }
    // getResourceName converts the failing integer ID into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
