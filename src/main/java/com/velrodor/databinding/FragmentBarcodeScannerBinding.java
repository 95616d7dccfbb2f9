/*
 * Binds the fragment_barcode_scanner layout, exposing its close and flash icons, camera preview,
 * graphic overlay, help text and progress view as non-null fields. inflate inflates the layout and
 * defers to bind. bind checks the six ids in order and either returns a holder with the
 * ConstraintLayout root or throws NullPointerException for the first id it cannot find. Each
 * holder keeps only final references to the views it was given.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.feature.camera.base.camerax.GraphicOverlay;

public final class FragmentBarcodeScannerBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind's cast requires the layout root to be a ConstraintLayout, otherwise
   * it throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView flashIcon;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final MaterialTextView havingATroubleScanning;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ProgressView progressView;

  /**
   * Private, so the only instances are those bind builds after confirming all six views exist.
   */
  private FragmentBarcodeScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull ImageView flashIcon,
      @NonNull GraphicOverlay graphicOverlay, @NonNull MaterialTextView havingATroubleScanning,
      @NonNull PreviewView previewView, @NonNull ProgressView progressView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.flashIcon = flashIcon;
    this.graphicOverlay = graphicOverlay;
    this.havingATroubleScanning = havingATroubleScanning;
    this.previewView = previewView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not applied until the caller places the
    // view in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value the inflated root that bind needs; manual
    // attaching then throws NullPointerException if parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_barcode_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBarcodeScannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checks run in this order and stop at the first null, so with both closeIcon and
      // progressView missing only closeIcon is reported.
      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.flashIcon;
      ImageView flashIcon = ViewBindings.findChildViewById(rootView, id);
      if (flashIcon == null) {
        break missingId;
      }

      id = R.id.graphicOverlay;
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.havingATroubleScanning;
      MaterialTextView havingATroubleScanning = ViewBindings.findChildViewById(rootView, id);
      if (havingATroubleScanning == null) {
        break missingId;
      }

      id = R.id.previewView;
      // The found view is cast to PreviewView; a view of another class under this id throws
      // ClassCastException rather than being reported missing.
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Reached only once all six lookups returned a view.
      return new FragmentBarcodeScannerBinding((ConstraintLayout) rootView, closeIcon, flashIcon,
          graphicOverlay, havingATroubleScanning, previewView, progressView);
    }
    // Shows the id as its resource name, e.g. "com.velrodor:id/flashIcon", rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
