/*
 * Binds the premium upsell screen's layout to one object whose public fields give typed access to
 * its four required child views. Callers inflate the layout through either inflate overload, or
 * pass an existing root to bind. bind resolves each child by ID and either returns a fully filled
 * binding or throws, naming the first missing view. The object keeps only these references and
 * never changes them after construction.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class FragmentGoPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final MaterialButton goPremium;

  @NonNull
  public final ImageView logo;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it found and
   * checked.
   */
  private FragmentGoPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull MaterialTextView description,
      @NonNull MaterialButton goPremium, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.description = description;
    this.goPremium = goPremium;
    this.logo = logo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root stands alone until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent.
    // addView below then needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_go_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoPremiumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup skip straight to the throw while id still holds the
    // ID that failed.
    missingId: {
      id = R.id.backgroundImage;
      // findChildViewById looks only below rootView and yields null for a non-ViewGroup root, so
      // that case is reported as a missing backgroundImage.
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.goPremium;
      MaterialButton goPremium = ViewBindings.findChildViewById(rootView, id);
      if (goPremium == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The cast requires the top view of this layout to be a ConstraintLayout.
      return new FragmentGoPremiumBinding((ConstraintLayout) rootView, backgroundImage, description,
          goPremium, logo);
    }
    // Example: with logo absent, the first three lookups succeed and the fourth breaks, so the
    // message names R.id.logo's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
