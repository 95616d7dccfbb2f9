/*
 * Binds a search bar made of search and clear icons, two dividers, a text input and an inner
 * ConstraintLayout. Unlike the other bindings, inflate requires a parent, attaches the layout's
 * views straight into it and binds against the parent itself. So getRoot returns the caller's
 * container rather than a view created here. bind then resolves the six child views by id in
 * order.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.velrodor.R;

public final class ViewSearchBarBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind receives; after inflate it is the
   * caller's parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final ConstraintLayout searchLayout;

  private ViewSearchBarBinding(@NonNull View rootView, @NonNull ImageView clearButton,
      @NonNull View dividerBottom, @NonNull View dividerTop, @NonNull ImageView searchImage,
      @NonNull TextInputEditText searchInput, @NonNull ConstraintLayout searchLayout) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.searchImage = searchImage;
    this.searchInput = searchInput;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parentless overload; the views can only be created inside an existing container.
   */
  @NonNull
  public static ViewSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at run time, so this check fails early with the
    // message parent before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views into parent. Binding is then run on
    // parent, whose children include the new views.
    inflater.inflate(R.layout.view_search_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSearchBarBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup underway, so a break names the missing view. For example, if the clear
    // icon and both dividers are found but searchImage is not, the message names searchImage and
    // the input and layout are not searched.
    missingId: {
      id = R.id.clearButton;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.searchImage;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.searchInput;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // No cast is applied, so any View works as root here, provided it contains the six child
      // ids.
      return new ViewSearchBarBinding(rootView, clearButton, dividerBottom, dividerTop, searchImage,
          searchInput, searchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
