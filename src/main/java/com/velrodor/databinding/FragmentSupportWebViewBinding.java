/*
 * Keeps the four views of the fragment_support_web_view layout: a text view, a progress view, a
 * toolbar and a CustomWebView. inflate creates the tree and passes its root to bind. bind resolves
 * the ids in order, and on success the private constructor stores them in final fields. On the
 * first missing id, bind throws instead of returning a partial binding.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.base.ui.view.custom_web_view.CustomWebView;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;

/**
 * Views of fragment_support_web_view.xml; the root is a ConstraintLayout.
 */
public final class FragmentSupportWebViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout, so other root types raise
   * ClassCastException once every lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView contactUsTv;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final CustomWebView webView;

  private FragmentSupportWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView contactUsTv, @NonNull ProgressView progressView,
      @NonNull CustomToolbar toolbar, @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.contactUsTv = contactUsTv;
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
  public static FragmentSupportWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root LayoutParams from that container.
    // Attaching only happens through the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_support_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportWebViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup. For example, if contactUsTv and progressView are found
    // but toolbar is missing, the break leaves id equal to R.id.toolbar, and webView is not looked
    // up.
    missingId: {
      id = R.id.contactUsTv;
      MaterialTextView contactUsTv = ViewBindings.findChildViewById(rootView, id);
      if (contactUsTv == null) {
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

      return new FragmentSupportWebViewBinding((ConstraintLayout) rootView, contactUsTv,
          progressView, toolbar, webView);
    }
    // Only a failed lookup leads here. getResourceName names that view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
