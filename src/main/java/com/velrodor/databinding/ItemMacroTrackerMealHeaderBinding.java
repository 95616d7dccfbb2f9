/*
 * Binds the item_macro_tracker_meal_header layout, a ConstraintLayout root holding a more icon, a
 * NutrientGroup, and a title. inflate builds the layout and passes the root to bind. bind looks up
 * the three children in order and throws with the resource name of the first one absent, so a
 * returned binding always has all three.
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
import com.velrodor.base.ui.view.nutrientgroup.NutrientGroup;

public final class ItemMacroTrackerMealHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moreIcon;

  /**
   * NutrientGroup is looked up like the platform views, so the view with this id must be that
   * class, or ClassCastException is thrown.
   */
  @NonNull
  public final NutrientGroup nutrientsGroup;

  @NonNull
  public final MaterialTextView title;

  private ItemMacroTrackerMealHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moreIcon, @NonNull NutrientGroup nutrientsGroup,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.moreIcon = moreIcon;
    this.nutrientsGroup = nutrientsGroup;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMacroTrackerMealHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMacroTrackerMealHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the call returns the header root. If attachToParent is
    // true, the root is added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_macro_tracker_meal_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMacroTrackerMealHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    // The lookup order is moreIcon, nutrientsGroup, title. When several are missing, the earliest
    // in that order is the one reported.
    missingId: {
      id = R.id.moreIcon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.nutrientsGroup;
      NutrientGroup nutrientsGroup = ViewBindings.findChildViewById(rootView, id);
      if (nutrientsGroup == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children are found. A root of
      // another class therefore fails with ClassCastException only when no child is missing.
      return new ItemMacroTrackerMealHeaderBinding((ConstraintLayout) rootView, moreIcon,
          nutrientsGroup, title);
    }
    // For example, with moreIcon present but nutrientsGroup absent, id holds R.id.nutrientsGroup,
    // and its name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
