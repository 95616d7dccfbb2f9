/*
 * Collects the six views of the fragment_recipe_details_web_view layout into one object with final
 * fields, among them a CustomWebView, a CustomToolbar and a FavouriteButton. Control runs from
 * either inflate overload into bind, which finds each view by ID below the root and constructs the
 * binding only if none is missing. A missing ID stops bind with an exception naming that ID. A
 * root that is not a ConstraintLayout fails the cast when the binding is built.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrodor.R;
import com.velrodor.base.ui.view.AddRecipeTo;
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.base.ui.view.custom_web_view.CustomWebView;
import com.velrodor.base.ui.view.favouritebutton.FavouriteButton;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;

public final class FragmentRecipeDetailsWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddRecipeTo addRecipeTo;

  /**
   * The field name matches the layout ID favoriteIcon, while its type is FavouriteButton. The
   * lookup goes by that ID.
   */
  @NonNull
  public final FavouriteButton favoriteIcon;

  @NonNull
  public final AppCompatTextView goAddFree;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final CustomWebView webView;

  private FragmentRecipeDetailsWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddRecipeTo addRecipeTo, @NonNull FavouriteButton favoriteIcon,
      @NonNull AppCompatTextView goAddFree, @NonNull ProgressView progressView,
      @NonNull CustomToolbar toolbar, @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.addRecipeTo = addRecipeTo;
    this.favoriteIcon = favoriteIcon;
    this.goAddFree = goAddFree;
    this.progressView = progressView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecipeDetailsWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container: no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecipeDetailsWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recipe_details_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecipeDetailsWebViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.addRecipeTo;
      // A view with this ID whose class is not AddRecipeTo throws ClassCastException at this
      // assignment instead of giving null.
      AddRecipeTo addRecipeTo = ViewBindings.findChildViewById(rootView, id);
      if (addRecipeTo == null) {
        break missingId;
      }

      id = R.id.favoriteIcon;
      FavouriteButton favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.goAddFree;
      AppCompatTextView goAddFree = ViewBindings.findChildViewById(rootView, id);
      if (goAddFree == null) {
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

      id = R.id.webView;
      CustomWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // All six lookups have passed by now. The cast of rootView is the last check, and it fails
      // with ClassCastException for any other root type.
      return new FragmentRecipeDetailsWebViewBinding((ConstraintLayout) rootView, addRecipeTo,
          favoriteIcon, goAddFree, progressView, toolbar, webView);
    }
    // Only the first missing ID is reported, in the order addRecipeTo, favoriteIcon, goAddFree,
    // progressView, toolbar, webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
