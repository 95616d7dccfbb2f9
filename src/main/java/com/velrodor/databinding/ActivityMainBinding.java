/*
 * Gives the main screen typed, non-null references to its bottom navigation bar and divider,
 * loading screen, fragment host, progress indicator and snackbar container, so callers don't have
 * to search by id. Both inflate overloads end in bind, and callers with an already inflated root
 * can call bind directly. bind resolves every child once and stores the references; a layout
 * missing any required child makes bind throw instead of returning a partly filled object.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velrodor.R;
import com.velrodor.base.ui.view.ProgressView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final View bottomNavigationDivider;

  @NonNull
  public final ConstraintLayout loadingScreen;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final ProgressView progressView;

  /**
   * Refers to the same ConstraintLayout object as root, because bind casts the one root view for
   * both fields.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout snackbarRootView;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout root,
      @NonNull BottomNavigationView bottomNavigation, @NonNull View bottomNavigationDivider,
      @NonNull ConstraintLayout loadingScreen, @NonNull FragmentContainerView navHostFragment,
      @NonNull ProgressView progressView, @NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout snackbarRootView) {
    this.root = root;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigationDivider = bottomNavigationDivider;
    this.loadingScreen = loadingScreen;
    this.navHostFragment = navHostFragment;
    this.progressView = progressView;
    this.rootView = rootView;
    this.snackbarRootView = snackbarRootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater gives the root no layout parameters from a
    // container and leaves it detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for that
    // parent without adding the view yet. The inflater then returns the layout's own root rather
    // than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException, so
      // callers that pass true must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Each step sets id before it searches, so a break leaves id naming the first missing child in
    // this order; later children are not checked at all.
    missingId: {
      id = R.id.bottomNavigation;
      // ViewBindings.findChildViewById searches the root's descendants for the id and returns null
      // when nothing matches; it does not throw.
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.bottomNavigationDivider;
      View bottomNavigationDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationDivider == null) {
        break missingId;
      }

      id = R.id.loadingScreen;
      ConstraintLayout loadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (loadingScreen == null) {
        break missingId;
      }

      id = R.id.navHostFragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a ConstraintLayout.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.snackbarRootView;
      CoordinatorLayout snackbarRootView = ViewBindings.findChildViewById(rootView, id);
      if (snackbarRootView == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavigation,
          bottomNavigationDivider, loadingScreen, navHostFragment, progressView, rootView_,
          snackbarRootView);
    }
    // Reached only after a break. It turns the numeric id into its full resource name for the
    // message; the String can reuse the label's name because labels and variables have separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
