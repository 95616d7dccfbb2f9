/*
 * Wraps an inflated item_tools_grid_entry layout, whose LinearLayout root holds two EntryView
 * children. The inflate overloads build the tree and delegate to bind. bind resolves leftEntry,
 * then rightEntry, and either returns the holder or throws naming the first absent ID.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrodor.R;
import com.velrodor.base.ui.view.EntryView;

public final class ItemToolsGridEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EntryView leftEntry;

  @NonNull
  public final EntryView rightEntry;

  private ItemToolsGridEntryBinding(@NonNull LinearLayout rootView,
      @NonNull EntryView leftEntry, @NonNull EntryView rightEntry) {
    this.rootView = rootView;
    this.leftEntry = leftEntry;
    this.rightEntry = rightEntry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolsGridEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolsGridEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching happens in the next step when
    // requested, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_tools_grid_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolsGridEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.leftEntry;
      // The lookup's generic result is assigned straight to EntryView, so a view with this ID of
      // another type throws ClassCastException instead of reaching the missing-ID branch.
      EntryView leftEntry = ViewBindings.findChildViewById(rootView, id);
      if (leftEntry == null) {
        break missingId;
      }

      id = R.id.rightEntry;
      EntryView rightEntry = ViewBindings.findChildViewById(rootView, id);
      if (rightEntry == null) {
        break missingId;
      }

      // Both children were already verified, so what remains is the root cast, which requires the
      // layout's root to be a LinearLayout.
      return new ItemToolsGridEntryBinding((LinearLayout) rootView, leftEntry, rightEntry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
