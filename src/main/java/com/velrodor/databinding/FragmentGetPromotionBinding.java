/*
 * Binds the promotion screen's layout to one object whose public fields give typed access to its
 * required child views. The inflate overloads create the view hierarchy and pass its root to bind.
 * bind then finds every child by ID in a fixed order. If any is missing it stops and throws,
 * naming that child; otherwise it returns a binding holding all of them. Nothing in the object
 * changes after construction, and getRoot returns the ConstraintLayout at the top of the
 * hierarchy.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class FragmentGetPromotionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomButtonsLayout;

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
  public final MaterialTextView skipButton;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private and reached only from bind, so every argument has already been found and checked
   * against null.
   */
  private FragmentGetPromotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomButtonsLayout, @NonNull ImageView cancel,
      @NonNull MaterialTextView description, @NonNull ImageView imageBackground,
      @NonNull ImageView logo, @NonNull MaterialButton orderNowButton,
      @NonNull MaterialTextView registerCookbookButton, @NonNull MaterialTextView skipButton,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.bottomButtonsLayout = bottomButtonsLayout;
    this.cancel = cancel;
    this.description = description;
    this.imageBackground = imageBackground;
    this.logo = logo;
    this.orderNowButton = orderNowButton;
    this.registerCookbookButton = registerCookbookButton;
    this.skipButton = skipButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller gets a detached root it must
    // add itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; it is added to only when attachToParent
    // is true, and in that case it must not be null.
    View root = inflater.inflate(R.layout.fragment_get_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetPromotionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each lookup, so after any break it names the view whose lookup just
    // failed.
    missingId: {
      id = R.id.bottomButtonsLayout;
      LinearLayout bottomButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsLayout == null) {
        break missingId;
      }

      // Lookups go by ID only and the declared type comes from the assignment, so a view with this
      // ID but another type fails with ClassCastException here instead of taking the missing-view
      // path.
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

      // orderNowButton is the only MaterialButton here; registerCookbookButton and skipButton
      // below are looked up as MaterialTextView, and their declared types must match the views the
      // layout actually holds.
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

      // The ninth and final lookup; passing this check means every field of the binding can be
      // filled.
      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top view is a ConstraintLayout. That view is never
      // looked up by ID, so it has no null check.
      return new FragmentGetPromotionBinding((ConstraintLayout) rootView, bottomButtonsLayout,
          cancel, description, imageBackground, logo, orderNowButton, registerCookbookButton,
          skipButton, title);
    }
    // Example: if the layout had no skipButton, the break at its check leaves id equal to
    // R.id.skipButton, and the exception message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
