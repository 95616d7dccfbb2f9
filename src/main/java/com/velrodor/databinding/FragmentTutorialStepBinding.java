/*
 * Holds typed references to the root LinearLayout of fragment_tutorial_step and to its content,
 * image and title views. A caller either inflates the layout through inflate, which builds the
 * view tree and then hands it to bind, or calls bind on a tree it already has. bind finds every
 * view by id and throws a NullPointerException naming the first id it cannot find, so every
 * instance it returns has all fields set.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

/**
 * Views of fragment_tutorial_step.xml; the root is a LinearLayout.
 */
public final class FragmentTutorialStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialTextView title;

  private FragmentTutorialStepBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView content, @NonNull ImageView image, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.content = content;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout parameters from parent
    // without adding the view. The view is added afterwards only when attachToParent is true, and
    // a null parent combined with true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_tutorial_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialStepBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the single failure exit. Each break leaves id holding the id just
    // tried, so lookups run in the order content, image, title, and the first missing one is the
    // one reported.
    missingId: {
      id = R.id.content;
      MaterialTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, and it is reached
      // only after all three lookups succeed.
      return new FragmentTutorialStepBinding((LinearLayout) rootView, content, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
