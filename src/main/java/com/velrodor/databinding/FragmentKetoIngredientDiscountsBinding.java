/*
 * Gathers an ImageView, a MaterialTextView and a MaterialButton from one layout into final fields.
 * Either inflate overload inflates the layout and passes its root to bind. bind looks up the three
 * IDs in order and builds the instance only if all are present. Otherwise it throws with the name
 * of the first missing ID.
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

/**
 * Views of fragment_keto_ingredient_discounts.xml; the root is a ConstraintLayout.
 */
public final class FragmentKetoIngredientDiscountsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView, so any ImageView subclass with this ID binds; click behaviour is set by
   * callers.
   */
  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final MaterialButton goToButton;

  private FragmentKetoIngredientDiscountsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelImage, @NonNull MaterialTextView description,
      @NonNull MaterialButton goToButton) {
    this.rootView = rootView;
    this.cancelImage = cancelImage;
    this.description = description;
    this.goToButton = goToButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKetoIngredientDiscountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKetoIngredientDiscountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the explicit addView below runs only for
    // attachToParent true and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_keto_ingredient_discounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKetoIngredientDiscountsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. For example, if cancelImage and description exist but
    // goToButton does not, the third find returns null and the message names goToButton.
    missingId: {
      id = R.id.cancelImage;
      ImageView cancelImage = ViewBindings.findChildViewById(rootView, id);
      if (cancelImage == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.goToButton;
      MaterialButton goToButton = ViewBindings.findChildViewById(rootView, id);
      if (goToButton == null) {
        break missingId;
      }

      // All three views are non-null here. A root that is not a ConstraintLayout fails at this
      // cast with ClassCastException.
      return new FragmentKetoIngredientDiscountsBinding((ConstraintLayout) rootView, cancelImage,
          description, goToButton);
    }
    // The failing ID's resource name becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
