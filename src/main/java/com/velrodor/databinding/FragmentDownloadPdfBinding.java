/*
 * Binds the PDF download screen's layout to one object whose public fields give typed access to
 * its required child views. Both inflate overloads end in bind, and callers that already hold a
 * root view can call bind directly. bind looks up every child by ID and builds the object only
 * once all of them are found; otherwise it throws with the name of the first view it could not
 * find. Instances keep no other state and never change after construction, and getRoot returns the
 * view the fields were found under.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.base.ui.view.progressbutton.ProgressButton;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;

public final class FragmentDownloadPdfBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; every public field below is a view found beneath this
   * root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressButton downloadButton;

  @NonNull
  public final MaterialTextView generatedText;

  @NonNull
  public final MaterialTextView generatingText;

  @NonNull
  public final AppCompatImageView pdfIcon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Private, so instances only come from bind, which has already null-checked every view passed in
   * here.
   */
  private FragmentDownloadPdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressButton downloadButton, @NonNull MaterialTextView generatedText,
      @NonNull MaterialTextView generatingText, @NonNull AppCompatImageView pdfIcon,
      @NonNull ProgressBar progress, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.generatedText = generatedText;
    this.generatingText = generatingText;
    this.pdfIcon = pdfIcon;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root is left detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from that
    // parent without adding it yet; when attachToParent is true, parent must be non-null for the
    // addView below to work.
    View root = inflater.inflate(R.layout.fragment_download_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadPdfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id keeps the last ID tried, so breaking out of this block leaves it on the first view that
    // was not found. The order of the lookups therefore decides which view is reported when
    // several are missing.
    missingId: {
      id = R.id.downloadButton;
      // findChildViewById searches only the root's children and their descendants, and returns
      // null when rootView is not a ViewGroup, so such a root fails on this first lookup.
      ProgressButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.generatedText;
      MaterialTextView generatedText = ViewBindings.findChildViewById(rootView, id);
      if (generatedText == null) {
        break missingId;
      }

      id = R.id.generatingText;
      MaterialTextView generatingText = ViewBindings.findChildViewById(rootView, id);
      if (generatingText == null) {
        break missingId;
      }

      id = R.id.pdfIcon;
      AppCompatImageView pdfIcon = ViewBindings.findChildViewById(rootView, id);
      if (pdfIcon == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast expects the root of this layout to be a ConstraintLayout; a different ViewGroup
      // that holds all six children would throw ClassCastException here instead of the exception
      // below.
      return new FragmentDownloadPdfBinding((ConstraintLayout) rootView, downloadButton,
          generatedText, generatingText, pdfIcon, progress, toolbar);
    }
    // Example: if generatingText is absent, the break at its check leaves id equal to
    // R.id.generatingText, so the message ends with that resource's full name in
    // package:id/generatingText form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
