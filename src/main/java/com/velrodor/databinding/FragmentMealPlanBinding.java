/*
 * Wraps the fragment_meal_plan layout in typed references to eleven child views. These are a days
 * layout with its recycler view and divider, the meal plan recycler view, an IconSwitch, two week
 * buttons, and the error, progress, toolbar and HeyYouShouldKnow views. Both inflate overloads
 * give the inflated root to bind. bind resolves each id in a fixed order and only then calls the
 * constructor, so all fields are set together. The first id that cannot be found stops binding
 * with a NullPointerException naming it.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.polyak.iconswitch.IconSwitch;
import com.velrodor.R;
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.base.ui.view.errorview.ErrorView;
import com.velrodor.base.ui.view.heyyoushuldknow.HeyYouShouldKnow;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;

public final class FragmentMealPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout daysLayout;

  @NonNull
  public final RecyclerView daysRecyclerView;

  /**
   * Typed as plain View, so callers get only View methods, such as visibility, without casting.
   */
  @NonNull
  public final View daysRecyclerViewDividerUp;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final HeyYouShouldKnow heyYouShouldKnowLayout;

  @NonNull
  public final RecyclerView mealPlanRecyclerView;

  /**
   * Comes from the imported IconSwitch library rather than the app's own view packages.
   */
  @NonNull
  public final IconSwitch mealPlanTypeIconSwitch;

  @NonNull
  public final ImageButton nextWeek;

  @NonNull
  public final ImageButton previousWeek;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Parameters follow the same order as bind's lookups, which is alphabetical by id. Adding a view
   * means changing the fields, the constructor and bind together.
   */
  private FragmentMealPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout daysLayout, @NonNull RecyclerView daysRecyclerView,
      @NonNull View daysRecyclerViewDividerUp, @NonNull ErrorView errorView,
      @NonNull HeyYouShouldKnow heyYouShouldKnowLayout,
      @NonNull RecyclerView mealPlanRecyclerView, @NonNull IconSwitch mealPlanTypeIconSwitch,
      @NonNull ImageButton nextWeek, @NonNull ImageButton previousWeek,
      @NonNull ProgressView progressView, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.daysLayout = daysLayout;
    this.daysRecyclerView = daysRecyclerView;
    this.daysRecyclerViewDividerUp = daysRecyclerViewDividerUp;
    this.errorView = errorView;
    this.heyYouShouldKnowLayout = heyYouShouldKnowLayout;
    this.mealPlanRecyclerView = mealPlanRecyclerView;
    this.mealPlanTypeIconSwitch = mealPlanTypeIconSwitch;
    this.nextWeek = nextWeek;
    this.previousWeek = previousWeek;
    this.progressView = progressView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMealPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMealPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is false whatever attachToParent says, because attaching here would make
    // inflate return parent instead of the layout root that bind casts.
    View root = inflater.inflate(R.layout.fragment_meal_plan, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMealPlanBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    // Eleven lookups run in sequence, and a null result breaks out of the block before any later
    // view is searched.
    missingId: {
      id = R.id.daysLayout;
      ConstraintLayout daysLayout = ViewBindings.findChildViewById(rootView, id);
      if (daysLayout == null) {
        break missingId;
      }

      id = R.id.daysRecyclerView;
      RecyclerView daysRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (daysRecyclerView == null) {
        break missingId;
      }

      id = R.id.daysRecyclerViewDividerUp;
      View daysRecyclerViewDividerUp = ViewBindings.findChildViewById(rootView, id);
      if (daysRecyclerViewDividerUp == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // For example, if the layout lacks heyYouShouldKnowLayout, the four earlier lookups succeed
      // and this one returns null. The break leaves id equal to R.id.heyYouShouldKnowLayout, and
      // the remaining six ids are never looked up.
      id = R.id.heyYouShouldKnowLayout;
      HeyYouShouldKnow heyYouShouldKnowLayout = ViewBindings.findChildViewById(rootView, id);
      if (heyYouShouldKnowLayout == null) {
        break missingId;
      }

      id = R.id.mealPlanRecyclerView;
      RecyclerView mealPlanRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mealPlanRecyclerView == null) {
        break missingId;
      }

      id = R.id.mealPlanTypeIconSwitch;
      IconSwitch mealPlanTypeIconSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mealPlanTypeIconSwitch == null) {
        break missingId;
      }

      id = R.id.nextWeek;
      ImageButton nextWeek = ViewBindings.findChildViewById(rootView, id);
      if (nextWeek == null) {
        break missingId;
      }

      id = R.id.previousWeek;
      ImageButton previousWeek = ViewBindings.findChildViewById(rootView, id);
      if (previousWeek == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only when all eleven lookups succeed. The cast throws ClassCastException if the
      // inflated top view is another type.
      return new FragmentMealPlanBinding((ConstraintLayout) rootView, daysLayout, daysRecyclerView,
          daysRecyclerViewDividerUp, errorView, heyYouShouldKnowLayout, mealPlanRecyclerView,
          mealPlanTypeIconSwitch, nextWeek, previousWeek, progressView, toolbar);
    }
    // getResourceName formats the id as package:type/entry, so the message identifies the missing
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
