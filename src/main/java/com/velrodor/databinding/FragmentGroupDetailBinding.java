/*
 * Gathers eleven views of one layout into final fields: four NutriTrackerCards, an ImageView, a
 * MaterialTextView, two LinearLayouts, a progress view, a RecyclerView and a toolbar. The inflate
 * overloads inflate and optionally attach the layout, then call bind. bind resolves every ID in
 * alphabetical order and constructs the instance only if all eleven were found. Otherwise it
 * throws with the name of the first missing ID. getRoot returns the root cast to ConstraintLayout.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.base.ui.view.NutriTrackerCard;
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;

/**
 * Views of fragment_group_detail.xml; the root is a ConstraintLayout.
 */
public final class FragmentGroupDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The first of four NutriTrackerCard fields. The cards share a type, so the only thing that
   * decides which card lands in which field is the ID used in bind.
   */
  @NonNull
  public final NutriTrackerCard caloriesTracker;

  @NonNull
  public final NutriTrackerCard fatTracker;

  @NonNull
  public final ImageView groupImageView;

  @NonNull
  public final MaterialTextView groupNameTextView;

  /**
   * Bound as a plain LinearLayout container; any click handling or children are managed by
   * callers, not by this class.
   */
  @NonNull
  public final LinearLayout macroTrackerButtonLayout;

  /**
   * Same type as macroTrackerButtonLayout; the two are distinguished solely by their IDs.
   */
  @NonNull
  public final LinearLayout mealPlanButtonLayout;

  @NonNull
  public final NutriTrackerCard netCarbsTracker;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final NutriTrackerCard proteinTracker;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomToolbar toolbar;

  private FragmentGroupDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull NutriTrackerCard caloriesTracker, @NonNull NutriTrackerCard fatTracker,
      @NonNull ImageView groupImageView, @NonNull MaterialTextView groupNameTextView,
      @NonNull LinearLayout macroTrackerButtonLayout, @NonNull LinearLayout mealPlanButtonLayout,
      @NonNull NutriTrackerCard netCarbsTracker, @NonNull ProgressView progressView,
      @NonNull NutriTrackerCard proteinTracker, @NonNull RecyclerView recyclerView,
      @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.caloriesTracker = caloriesTracker;
    this.fatTracker = fatTracker;
    this.groupImageView = groupImageView;
    this.groupNameTextView = groupNameTextView;
    this.macroTrackerButtonLayout = macroTrackerButtonLayout;
    this.mealPlanButtonLayout = mealPlanButtonLayout;
    this.netCarbsTracker = netCarbsTracker;
    this.progressView = progressView;
    this.proteinTracker = proteinTracker;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, producing a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only shapes layout params. When attachToParent
    // is true, addView adds the root and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_group_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupDetailBinding bind(@NonNull View rootView) {
    int id;
    // Eleven sequential lookups share the single id variable, so a break reports exactly the one
    // that failed. For example, if every view but toolbar exists, all ten earlier finds run, the
    // last returns null, and the message names toolbar. A missing caloriesTracker instead stops at
    // the first step.
    missingId: {
      id = R.id.caloriesTracker;
      // ViewBindings.findChildViewById searches the root's children rather than the root itself,
      // so each ID here must belong to a descendant.
      NutriTrackerCard caloriesTracker = ViewBindings.findChildViewById(rootView, id);
      if (caloriesTracker == null) {
        break missingId;
      }

      id = R.id.fatTracker;
      NutriTrackerCard fatTracker = ViewBindings.findChildViewById(rootView, id);
      if (fatTracker == null) {
        break missingId;
      }

      id = R.id.groupImageView;
      ImageView groupImageView = ViewBindings.findChildViewById(rootView, id);
      if (groupImageView == null) {
        break missingId;
      }

      id = R.id.groupNameTextView;
      MaterialTextView groupNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupNameTextView == null) {
        break missingId;
      }

      id = R.id.macroTrackerButtonLayout;
      LinearLayout macroTrackerButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (macroTrackerButtonLayout == null) {
        break missingId;
      }

      id = R.id.mealPlanButtonLayout;
      LinearLayout mealPlanButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (mealPlanButtonLayout == null) {
        break missingId;
      }

      id = R.id.netCarbsTracker;
      NutriTrackerCard netCarbsTracker = ViewBindings.findChildViewById(rootView, id);
      if (netCarbsTracker == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.proteinTracker;
      NutriTrackerCard proteinTracker = ViewBindings.findChildViewById(rootView, id);
      if (proteinTracker == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All eleven arguments are non-null at this point. The root cast is the only remaining way
      // for bind to fail, with ClassCastException.
      return new FragmentGroupDetailBinding((ConstraintLayout) rootView, caloriesTracker,
          fatTracker, groupImageView, groupNameTextView, macroTrackerButtonLayout,
          mealPlanButtonLayout, netCarbsTracker, progressView, proteinTracker, recyclerView,
          toolbar);
    }
    // Turns the failed integer ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
