/*
 * Binds view_liquid_selector, whose views are inflated straight into a parent the caller supplies
 * rather than under a root of their own. The only inflate method inflates the layout attached to
 * that parent and then binds the parent. So getRoot returns the caller's ViewGroup, and all eight
 * fields are its descendants. bind resolves the two arrows, the capacity layout and text, the
 * check and container images, the container name and the default text, in that order, and throws
 * on the first missing id.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class ViewLiquidSelectorBinding implements ViewBinding {
  /**
   * This is typed only as View because the root is whatever parent was passed to inflate, or
   * whatever view was given to bind, not a container specific to this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final ImageView arrowUp;

  @NonNull
  public final LinearLayout capacityLayout;

  @NonNull
  public final MaterialTextView capacityTextView;

  @NonNull
  public final ImageView checkedImageView;

  @NonNull
  public final ImageView containerImage;

  @NonNull
  public final MaterialTextView containerNameTextView;

  @NonNull
  public final MaterialTextView defaultTextView;

  private ViewLiquidSelectorBinding(@NonNull View rootView, @NonNull ImageView arrowDown,
      @NonNull ImageView arrowUp, @NonNull LinearLayout capacityLayout,
      @NonNull MaterialTextView capacityTextView, @NonNull ImageView checkedImageView,
      @NonNull ImageView containerImage, @NonNull MaterialTextView containerNameTextView,
      @NonNull MaterialTextView defaultTextView) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.arrowUp = arrowUp;
    this.capacityLayout = capacityLayout;
    this.capacityTextView = capacityTextView;
    this.checkedImageView = checkedImageView;
    this.containerImage = containerImage;
    this.containerNameTextView = containerNameTextView;
    this.defaultTextView = defaultTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiquidSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required here because the layout is attached to it directly. A null is caught
    // up front and throws an exception whose message is just "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent. Its return value is not needed,
    // because bind searches the parent for the new views.
    inflater.inflate(R.layout.view_liquid_selector, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiquidSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups search the parent's descendants in child order. If the parent already held a view
    // with one of these ids in an earlier child, that earlier view is bound instead, so inflating
    // twice into one parent binds the first copy.
    missingId: {
      id = R.id.arrow_down;
      ImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.arrow_up;
      ImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.capacityLayout;
      LinearLayout capacityLayout = ViewBindings.findChildViewById(rootView, id);
      if (capacityLayout == null) {
        break missingId;
      }

      id = R.id.capacityTextView;
      MaterialTextView capacityTextView = ViewBindings.findChildViewById(rootView, id);
      if (capacityTextView == null) {
        break missingId;
      }

      id = R.id.checkedImageView;
      ImageView checkedImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkedImageView == null) {
        break missingId;
      }

      id = R.id.containerImage;
      ImageView containerImage = ViewBindings.findChildViewById(rootView, id);
      if (containerImage == null) {
        break missingId;
      }

      id = R.id.containerNameTextView;
      MaterialTextView containerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (containerNameTextView == null) {
        break missingId;
      }

      id = R.id.defaultTextView;
      MaterialTextView defaultTextView = ViewBindings.findChildViewById(rootView, id);
      if (defaultTextView == null) {
        break missingId;
      }

      // No cast is applied to rootView, so bind accepts any View whose descendants carry all eight
      // ids.
      return new ViewLiquidSelectorBinding(rootView, arrowDown, arrowUp, capacityLayout,
          capacityTextView, checkedImageView, containerImage, containerNameTextView,
          defaultTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
