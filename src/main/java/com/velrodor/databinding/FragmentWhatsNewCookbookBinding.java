/*
 * Binds the cookbook variant of the what's-new layout, holding its root ConstraintLayout and seven
 * children: three image views, three text views and a button. inflate builds the tree from
 * R.layout.fragment_whats_new_cookbook and passes the root to bind. bind looks the children up in
 * declaration order and stops at the first that is absent, throwing a NullPointerException with
 * its resource name. Only a complete set of seven reaches the private constructor, so every public
 * field of a returned binding is non-null.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class FragmentWhatsNewCookbookBinding implements ViewBinding {
  /**
   * Private and returned by getRoot unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final MaterialButton orderNowButton;

  @NonNull
  public final MaterialTextView registerCookbookButton;

  @NonNull
  public final MaterialTextView title;

  /**
   * Stores each argument into the matching final field; reachable only from bind.
   */
  private FragmentWhatsNewCookbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancel, @NonNull MaterialTextView description,
      @NonNull ImageView imageBackground, @NonNull ImageView logo,
      @NonNull MaterialButton orderNowButton, @NonNull MaterialTextView registerCookbookButton,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.description = description;
    this.imageBackground = imageBackground;
    this.logo = logo;
    this.orderNowButton = orderNowButton;
    this.registerCookbookButton = registerCookbookButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching; the caller places the returned root itself.
   */
  @NonNull
  public static FragmentWhatsNewCookbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsNewCookbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root instead of the parent, which
    // bind relies on.
    View root = inflater.inflate(R.layout.fragment_whats_new_cookbook, parent, false);
    // Needs a non-null parent when true, as addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if registerCookbookButton is absent, the first five lookups succeed, id stays
   * R.id.registerCookbookButton, title is never looked up, and the exception names
   * registerCookbookButton.
   */
  @NonNull
  public static FragmentWhatsNewCookbookBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.imageBackground;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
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

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout makes this cast throw ClassCastException.
      return new FragmentWhatsNewCookbookBinding((ConstraintLayout) rootView, cancel, description,
          imageBackground, logo, orderNowButton, registerCookbookButton, title);
    }
    // Only reached through a break, so id is always the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
