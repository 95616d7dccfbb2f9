/*
 * Base for camera frame analyzers. analyze turns each CameraX frame into an ML Kit InputImage, and
 * subclasses supply the detector call plus the handlers for its result or its failure. The success
 * handler gets the overlay to draw on and the frame's crop rect. stop lets the owner release the
 * detector when the camera is torn down.
 */
package com.velrodor.feature.camera.base.camerax

import android.graphics.Rect
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage

/**
 * CameraX analyzer that hands each frame to an ML Kit detector and reports its results together
 * with the frame's crop rect.
 */
abstract class BaseImageAnalyzer<T> : ImageAnalysis.Analyzer {

    abstract val graphicOverlay: GraphicOverlay

    /**
     * The frame is closed only when detection completes, so CameraX (keeping only the latest
     * frame) skips frames while a detection runs. ImageProxy.image is CameraX's experimental
     * accessor (ExperimentalGetImage).
     */
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        // A frame without a media image is closed at once; an unclosed frame would keep CameraX
        // from delivering the next one.
        if (mediaImage == null) {
            imageProxy.close()
            return
        }
        val cropRect = mediaImage.cropRect
        // The frame's rotation is passed along so the detector sees the image upright.
        detectInImage(InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees))
            .addOnSuccessListener { results -> onSuccess(results, graphicOverlay, cropRect) }
            .addOnFailureListener { e -> onFailure(e) }
            .addOnCompleteListener { imageProxy.close() }
    }

    protected abstract fun detectInImage(image: InputImage): Task<T>

    abstract fun stop()

    protected abstract fun onSuccess(results: T, graphicOverlay: GraphicOverlay, rect: Rect)

    protected abstract fun onFailure(e: Exception)
}
