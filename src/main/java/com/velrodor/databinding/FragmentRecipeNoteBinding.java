/*
 * Wraps the seven child views of the fragment_recipe_note layout: a title and description, an
 * image, a note entry field with its TextInputLayout, a ProgressView and a CustomToolbar. inflate
 * creates the tree and delegates to bind. bind resolves each child by ID and throws at the first
 * absent one; otherwise it hands all seven to the private constructor. Every field is final, so
 * the references never change after bind returns.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;

public final class FragmentRecipeNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView description;

  /**
   * notesEditText and notesInput are looked up separately by their own IDs, so both must exist in
   * the layout even if one sits inside the other.
   */
  @NonNull
  public final TextInputEditText notesEditText;

  @NonNull
  public final TextInputLayout notesInput;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final MaterialTextView recipeTitle;

  /**
   * Typed as plain ImageView, so any ImageView subclass with this ID fits.
   */
  @NonNull
  public final ImageView thumb;

  @NonNull
  public final CustomToolbar toolbar;

  private FragmentRecipeNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView description, @NonNull TextInputEditText notesEditText,
      @NonNull TextInputLayout notesInput, @NonNull ProgressView progressView,
      @NonNull MaterialTextView recipeTitle, @NonNull ImageView thumb,
      @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.description = description;
    this.notesEditText = notesEditText;
    this.notesInput = notesInput;
    this.progressView = progressView;
    this.recipeTitle = recipeTitle;
    this.thumb = thumb;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecipeNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecipeNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root from that container's layout params while
    // still leaving the root unattached.
    View root = inflater.inflate(R.layout.fragment_recipe_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecipeNoteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.notesEditText;
      // findChildViewById skips rootView itself, so an ID set only on the root would not count as
      // found.
      TextInputEditText notesEditText = ViewBindings.findChildViewById(rootView, id);
      if (notesEditText == null) {
        break missingId;
      }

      id = R.id.notesInput;
      TextInputLayout notesInput = ViewBindings.findChildViewById(rootView, id);
      if (notesInput == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recipeTitle;
      MaterialTextView recipeTitle = ViewBindings.findChildViewById(rootView, id);
      if (recipeTitle == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Argument order follows the constructor's parameter list, which matches the lookup order
      // from description to toolbar.
      return new FragmentRecipeNoteBinding((ConstraintLayout) rootView, description, notesEditText,
          notesInput, progressView, recipeTitle, thumb, toolbar);
    }
    // If notesEditText were missing, id would still equal R.id.notesEditText here, and the
    // exception would name it even if later views were also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
