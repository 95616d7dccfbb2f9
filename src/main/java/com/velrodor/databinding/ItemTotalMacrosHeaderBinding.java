/*
 * Binds item_total_macros_header, which has the same calories, fat, netCarbs and protein text
 * views as the macro totals row but no name view. Both inflate paths end in bind. bind resolves
 * the four children in a fixed order and either builds the holder or throws naming the first
 * absent ID, so callers never get a partly bound instance.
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

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class ItemTotalMacrosHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView calories;

  @NonNull
  public final MaterialTextView fat;

  @NonNull
  public final MaterialTextView netCarbs;

  @NonNull
  public final MaterialTextView protein;

  private ItemTotalMacrosHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView calories, @NonNull MaterialTextView fat,
      @NonNull MaterialTextView netCarbs, @NonNull MaterialTextView protein) {
    this.rootView = rootView;
    this.calories = calories;
    this.fat = fat;
    this.netCarbs = netCarbs;
    this.protein = protein;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTotalMacrosHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTotalMacrosHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout
    // parameters. A true attachToParent then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_total_macros_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTotalMacrosHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // These IDs share names with the item_total_macros row, but each lookup is scoped to this
      // rootView, so the two layouts do not interfere.
      id = R.id.calories;
      MaterialTextView calories = ViewBindings.findChildViewById(rootView, id);
      if (calories == null) {
        break missingId;
      }

      id = R.id.fat;
      MaterialTextView fat = ViewBindings.findChildViewById(rootView, id);
      if (fat == null) {
        break missingId;
      }

      id = R.id.netCarbs;
      MaterialTextView netCarbs = ViewBindings.findChildViewById(rootView, id);
      if (netCarbs == null) {
        break missingId;
      }

      id = R.id.protein;
      MaterialTextView protein = ViewBindings.findChildViewById(rootView, id);
      if (protein == null) {
        break missingId;
      }

      return new ItemTotalMacrosHeaderBinding((LinearLayout) rootView, calories, fat, netCarbs,
          protein);
    }
    // Because lookups stop at the first null, a layout missing only protein reaches here with id
    // set to R.id.protein after the other three succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
