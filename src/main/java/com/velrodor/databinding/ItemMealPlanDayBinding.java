/*
 * Binds the item_meal_plan_day layout, a LinearLayout root holding two text views, day and
 * dayOfWeek. The inflate overloads delegate to bind, which finds both children by id or throws
 * naming the first one that is absent.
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

public final class ItemMealPlanDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView day;

  @NonNull
  public final MaterialTextView dayOfWeek;

  private ItemMealPlanDayBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView day,
      @NonNull MaterialTextView dayOfWeek) {
    this.rootView = rootView;
    this.day = day;
    this.dayOfWeek = dayOfWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMealPlanDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMealPlanDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the view its parent-based layout params,
    // and addView then attaches it only when asked. A null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.item_meal_plan_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMealPlanDayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run day first, then dayOfWeek. If day is found but dayOfWeek is not, id is left at
    // R.id.dayOfWeek, and that is the id named in the exception.
    missingId: {
      id = R.id.day;
      MaterialTextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.dayOfWeek;
      MaterialTextView dayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeek == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ItemMealPlanDayBinding((LinearLayout) rootView, day, dayOfWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
