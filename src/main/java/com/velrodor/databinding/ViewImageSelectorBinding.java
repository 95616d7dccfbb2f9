/*
 * Binds view_image_selector, a ConstraintLayout holding an image and three buttons for adding,
 * changing and deleting it. The inflate methods create the tree unattached, optionally add it to a
 * parent, then pass it to bind, which resolves all four children in field order. The binding only
 * holds these references; which buttons show at a given time, and what they do, is decided by the
 * code using the fields.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.velrodor.R;

public final class ViewImageSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addImageButton;

  @NonNull
  public final MaterialButton changeImageButton;

  @NonNull
  public final MaterialButton deleteImageButton;

  @NonNull
  public final AppCompatImageView image;

  private ViewImageSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addImageButton, @NonNull MaterialButton changeImageButton,
      @NonNull MaterialButton deleteImageButton, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.addImageButton = addImageButton;
    this.changeImageButton = changeImageButton;
    this.deleteImageButton = deleteImageButton;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the root's layout attributes be
    // resolved against the parent without adding the root yet. The explicit addView afterwards
    // attaches the root only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_image_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // All three buttons share one type, so only their ids tell them apart. A missing
    // deleteImageButton is reported by its own id even though the first two buttons of the same
    // class were found.
    missingId: {
      id = R.id.addImageButton;
      MaterialButton addImageButton = ViewBindings.findChildViewById(rootView, id);
      if (addImageButton == null) {
        break missingId;
      }

      id = R.id.changeImageButton;
      MaterialButton changeImageButton = ViewBindings.findChildViewById(rootView, id);
      if (changeImageButton == null) {
        break missingId;
      }

      id = R.id.deleteImageButton;
      MaterialButton deleteImageButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageButton == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ViewImageSelectorBinding((ConstraintLayout) rootView, addImageButton,
          changeImageButton, deleteImageButton, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
