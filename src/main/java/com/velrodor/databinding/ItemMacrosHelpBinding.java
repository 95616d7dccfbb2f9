/*
 * Binds the item_macros_help layout to typed fields: a ConstraintLayout root holding an arrow
 * image, an ExpandableLayout, a divider, a name text view and a CustomWebView. The inflate
 * overloads inflate the layout and pass its root to bind. bind looks up the five children by id in
 * a fixed order, then either builds the binding or throws an exception naming the first id it
 * could not find. The constructor is private, so instances come only from bind with every view
 * present.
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
import com.velrodor.base.ui.view.custom_web_view.CustomWebView;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ItemMacrosHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ExpandableLayout categoriesExpandableLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final CustomWebView webView;

  private ItemMacrosHelpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowImage,
      @NonNull ExpandableLayout categoriesExpandableLayout, @NonNull View divider,
      @NonNull MaterialTextView name, @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.categoriesExpandableLayout = categoriesExpandableLayout;
    this.divider = divider;
    this.name = name;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMacrosHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMacrosHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout's own root reaches bind, and the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_macros_help, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, in which case parent must be non-null or this
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMacrosHelpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block to the throw below, with id still holding the id that
    // failed. Reaching the return means all five views were found.
    missingId: {
      id = R.id.arrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.categoriesExpandableLayout;
      // The lookup's generic return type means a view with this id that is not an ExpandableLayout
      // fails here with ClassCastException, not with a null.
      ExpandableLayout categoriesExpandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoriesExpandableLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.webView;
      CustomWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout, for example
      // when bind is given another layout's root.
      return new ItemMacrosHelpBinding((ConstraintLayout) rootView, arrowImage,
          categoriesExpandableLayout, divider, name, webView);
    }
    // For example, if webView is the only view absent, the first four lookups pass, id equals
    // R.id.webView, and the message ends with a resource name of the form package:id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
