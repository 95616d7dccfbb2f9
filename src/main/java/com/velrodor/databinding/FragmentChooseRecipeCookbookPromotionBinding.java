/*
 * Gives typed access to the views of the cookbook promotion layout: a description text, an
 * order-now button, and register and skip buttons that are text views. bind looks up each view by
 * id under the root and returns a binding only when all four are found, otherwise it throws;
 * inflate builds the layout and feeds its root to bind.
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

/**
 * Views of fragment_choose_recipe_cookbook_promotion.xml; the root is a LinearLayout.
 */
public final class FragmentChooseRecipeCookbookPromotionBinding implements ViewBinding {
  /**
   * This root is a LinearLayout, and getRoot returns it typed as such.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final MaterialButton orderNowButton;

  @NonNull
  public final MaterialTextView registerCookbookButton;

  @NonNull
  public final MaterialTextView skipButton;

  /**
   * Private; instances come only from bind.
   */
  private FragmentChooseRecipeCookbookPromotionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView description, @NonNull MaterialButton orderNowButton,
      @NonNull MaterialTextView registerCookbookButton, @NonNull MaterialTextView skipButton) {
    this.rootView = rootView;
    this.description = description;
    this.orderNowButton = orderNowButton;
    this.registerCookbookButton = registerCookbookButton;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseRecipeCookbookPromotionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds the root wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseRecipeCookbookPromotionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent is honoured by hand just below.
    View root = inflater.inflate(R.layout.fragment_choose_recipe_cookbook_promotion, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseRecipeCookbookPromotionBinding bind(@NonNull View rootView) {
    // Always the id of the latest lookup, so a break leaves the missing view's id here.
    int id;
    // A failed lookup jumps past the return to the throw.
    missingId: {
      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.orderNowButton;
      MaterialButton orderNowButton = ViewBindings.findChildViewById(rootView, id);
      if (orderNowButton == null) {
        break missingId;
      }

      id = R.id.registerCookbookButton;
      MaterialTextView registerCookbookButton = ViewBindings.findChildViewById(rootView, id);
      if (registerCookbookButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      MaterialTextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; binding a view of another type throws
      // ClassCastException.
      return new FragmentChooseRecipeCookbookPromotionBinding((LinearLayout) rootView, description,
          orderNowButton, registerCookbookButton, skipButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
