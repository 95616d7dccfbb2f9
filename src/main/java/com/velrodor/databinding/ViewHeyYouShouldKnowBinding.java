/*
 * Binds view_hey_you_should_know, a ConstraintLayout holding a title, an arrow image, an
 * ExpandableLayout from an external library, an inner content layout with its text, and a button.
 * inflate creates the tree detached, optionally adds it to a parent, and then calls bind. bind
 * resolves six children in field order and throws on the first one that is absent. The binding
 * only stores references; any behaviour between these views is left to the code that uses these
 * fields.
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

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ViewHeyYouShouldKnowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final MaterialButton calculateMyMacros;

  /**
   * This is separate from the private root: contentLayout is a ConstraintLayout found among the
   * root's descendants by its own id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialTextView contentTv;

  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final MaterialTextView title;

  private ViewHeyYouShouldKnowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImage, @NonNull MaterialButton calculateMyMacros,
      @NonNull ConstraintLayout contentLayout, @NonNull MaterialTextView contentTv,
      @NonNull ExpandableLayout expandableLayout, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.calculateMyMacros = calculateMyMacros;
    this.contentLayout = contentLayout;
    this.contentTv = contentTv;
    this.expandableLayout = expandableLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeyYouShouldKnowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeyYouShouldKnowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. attachToRoot stays false and addView
    // below does the attaching, so a null parent combined with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.view_hey_you_should_know, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeyYouShouldKnowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every child is searched under rootView itself, not under expandableLayout or contentLayout.
    // A view nested in either one still resolves, as long as it is somewhere below the root.
    missingId: {
      id = R.id.arrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.calculateMyMacros;
      MaterialButton calculateMyMacros = ViewBindings.findChildViewById(rootView, id);
      if (calculateMyMacros == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentTv;
      MaterialTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.expandableLayout;
      ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The block above never checks the root's type; a root of another type throws
      // ClassCastException here rather than the missing-id NullPointerException.
      return new ViewHeyYouShouldKnowBinding((ConstraintLayout) rootView, arrowImage,
          calculateMyMacros, contentLayout, contentTv, expandableLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
