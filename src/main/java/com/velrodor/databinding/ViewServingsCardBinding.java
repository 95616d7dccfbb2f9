/*
 * Binds a small card with an edit icon, a title text and a value text. inflate builds the layout
 * and gives the root to bind, which resolves the three views by id in order and stores them as
 * final fields next to the ConstraintLayout root.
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

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class ViewServingsCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final MaterialTextView titleTv;

  @NonNull
  public final MaterialTextView valueTv;

  /**
   * Invoked only by bind once all three views were found, so every field is non-null.
   */
  private ViewServingsCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView editIcon,
      @NonNull MaterialTextView titleTv, @NonNull MaterialTextView valueTv) {
    this.rootView = rootView;
    this.editIcon = editIcon;
    this.titleTv = titleTv;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewServingsCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewServingsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout parameters. The root is added to parent afterwards if
    // attachToParent is true, and a null parent would then fail.
    View root = inflater.inflate(R.layout.view_servings_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewServingsCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so the exception reports whichever view was absent. For
    // example, with editIcon and titleTv present but valueTv missing, the message ends with the
    // valueTv resource name.
    missingId: {
      id = R.id.editIcon;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.titleTv;
      MaterialTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.valueTv;
      MaterialTextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type ends in ClassCastException.
      return new ViewServingsCardBinding((ConstraintLayout) rootView, editIcon, titleTv, valueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
