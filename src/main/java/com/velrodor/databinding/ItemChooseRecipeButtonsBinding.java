/*
 * Binds the item_choose_recipe_buttons layout, a ConstraintLayout root with an IconButton, an
 * inner ConstraintLayout section and a TextCircleIconView. inflate builds the tree and passes its
 * root to bind. bind looks up the three children by id and either returns them as one holder or
 * throws a NullPointerException naming the first one missing.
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

import com.velrodor.R;
import com.velrodor.base.ui.view.circleicontext.TextCircleIconView;
import com.velrodor.base.ui.view.iconbutton.IconButton;

public final class ItemChooseRecipeButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconButton iconButton;

  /**
   * This is a separate ConstraintLayout found by its own id among the root's children, so it is a
   * different object from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout recipesButtonsSection;

  @NonNull
  public final TextCircleIconView textIcon;

  private ItemChooseRecipeButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconButton iconButton, @NonNull ConstraintLayout recipesButtonsSection,
      @NonNull TextCircleIconView textIcon) {
    this.rootView = rootView;
    this.iconButton = iconButton;
    this.recipesButtonsSection = recipesButtonsSection;
    this.textIcon = textIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseRecipeButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseRecipeButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so with attachToParent true
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.item_choose_recipe_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseRecipeButtonsBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // The lookup order is iconButton, recipesButtonsSection, textIcon. A miss breaks out with id
    // still naming that child, and the later lookups are skipped.
    missingId: {
      id = R.id.iconButton;
      IconButton iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      id = R.id.recipesButtonsSection;
      ConstraintLayout recipesButtonsSection = ViewBindings.findChildViewById(rootView, id);
      if (recipesButtonsSection == null) {
        break missingId;
      }

      id = R.id.textIcon;
      TextCircleIconView textIcon = ViewBindings.findChildViewById(rootView, id);
      if (textIcon == null) {
        break missingId;
      }

      return new ItemChooseRecipeButtonsBinding((ConstraintLayout) rootView, iconButton,
          recipesButtonsSection, textIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
