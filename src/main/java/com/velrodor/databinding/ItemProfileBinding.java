/*
 * Binds item_profile, a LinearLayout holding email and name texts and a pen image. The root itself
 * is also exposed as layout. inflate builds the tree and passes it to bind. bind finds the three
 * children by id and throws NullPointerException naming the first missing one.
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
 * Views of item_profile.xml; the root is a LinearLayout.
 */
public final class ItemProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView email;

  /**
   * layout is not looked up. bind fills it with the root, so layout and getRoot always return the
   * same object.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final ImageView pen;

  private ItemProfileBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView email,
      @NonNull LinearLayout layout, @NonNull MaterialTextView name, @NonNull ImageView pen) {
    this.rootView = rootView;
    this.email = email;
    this.layout = layout;
    this.name = name;
    this.pen = pen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters during inflation. addView attaches the view for
    // attachToParent true and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order email, name, pen. Because id is set before each one, the first
      // missing view is the one reported.
      id = R.id.email;
      MaterialTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      // This cast sits after the email lookup. A missing email is therefore reported before a
      // non-LinearLayout root throws ClassCastException, while a present email lets the cast fail
      // first.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pen;
      ImageView pen = ViewBindings.findChildViewById(rootView, id);
      if (pen == null) {
        break missingId;
      }

      return new ItemProfileBinding((LinearLayout) rootView, email, layout, name, pen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
