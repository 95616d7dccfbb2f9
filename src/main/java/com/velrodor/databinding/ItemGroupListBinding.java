/*
 * Binds item_group_list, a card that holds a header text view, an options image view and a nested
 * RecyclerView. inflate always produces the card and passes it to bind. bind finds the three
 * children in order and throws for the first one missing. The RecyclerView is only located here;
 * no adapter or layout manager is set on it.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class ItemGroupListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView groupHeader;

  /**
   * ImageFilterView is the ConstraintLayout utility image view; bind only locates it and attaches
   * no click handling.
   */
  @NonNull
  public final ImageFilterView options;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemGroupListBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView groupHeader, @NonNull ImageFilterView options,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.groupHeader = groupHeader;
    this.options = options;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the card itself, which bind needs as its root; attaching to
    // parent happens separately and only on request.
    View root = inflater.inflate(R.layout.item_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is groupHeader, options, then recyclerView. If options and recyclerView are both
    // missing, the message names options, because id is not set to R.id.recyclerView until options
    // is found.
    missingId: {
      id = R.id.groupHeader;
      MaterialTextView groupHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupHeader == null) {
        break missingId;
      }

      id = R.id.options;
      ImageFilterView options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView; a layout whose top element is another type throws a
      // ClassCastException at this point.
      return new ItemGroupListBinding((MaterialCardView) rootView, groupHeader, options,
          recyclerView);
    }
    // The numeric id is resolved to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
