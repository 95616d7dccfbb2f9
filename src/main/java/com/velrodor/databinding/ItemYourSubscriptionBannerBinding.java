/*
 * Binds item_your_subscription_banner, a ConstraintLayout holding a badge image and three text
 * views: title, nameAndPeriod and startAndExpiredDate. Both inflate overloads funnel into bind,
 * which also accepts a view tree inflated by other means. bind checks badge, nameAndPeriod,
 * startAndExpiredDate and title in that order and either returns a complete holder or throws.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrodor.R;

public final class ItemYourSubscriptionBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView nameAndPeriod;

  @NonNull
  public final TextView startAndExpiredDate;

  @NonNull
  public final TextView title;

  private ItemYourSubscriptionBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badge, @NonNull TextView nameAndPeriod,
      @NonNull TextView startAndExpiredDate, @NonNull TextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.nameAndPeriod = nameAndPeriod;
    this.startAndExpiredDate = startAndExpiredDate;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYourSubscriptionBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout attributes are not applied as layout parameters, and
    // the view is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYourSubscriptionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so that root stays the inflated layout itself, which bind
    // casts to ConstraintLayout. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_your_subscription_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYourSubscriptionBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.nameAndPeriod;
      TextView nameAndPeriod = ViewBindings.findChildViewById(rootView, id);
      if (nameAndPeriod == null) {
        break missingId;
      }

      id = R.id.startAndExpiredDate;
      TextView startAndExpiredDate = ViewBindings.findChildViewById(rootView, id);
      if (startAndExpiredDate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemYourSubscriptionBannerBinding((ConstraintLayout) rootView, badge, nameAndPeriod,
          startAndExpiredDate, title);
    }
    // If only title is absent, the three earlier lookups succeed and id ends as R.id.title, which
    // getResourceName turns into the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
