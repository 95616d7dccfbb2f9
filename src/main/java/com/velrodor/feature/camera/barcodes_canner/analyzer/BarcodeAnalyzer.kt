/*
 * Runs ML Kit barcode detection on camera frames and reports the first barcode that lies fully
 * inside an on-screen scan frame. The base analyzer's hooks drive it: detectInImage hands each
 * image to the scanner, onSuccess filters the results and fires onBarcodeFound, and onFailure
 * logs. The overlay is expected to hold a ScanFrame at all times, because onSuccess casts its
 * lookup without a null check. So init adds one, and each onSuccess re-adds one after clearing.
 */
package com.velrodor.feature.camera.barcodes_canner.analyzer

import android.graphics.Rect
import com.bugfender.sdk.Bugfender
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerType
import com.velrodor.feature.camera.base.camerax.BaseImageAnalyzer
import com.velrodor.feature.camera.base.camerax.GraphicOverlay
import com.velrodor.feature.camera.base.frame.ScanFrame
import java.io.IOException

class BarcodeAnalyzer(
    private val view: GraphicOverlay,
    options: BarcodeScannerOptions,
    private val type: BarcodeScannerType,
) : BaseImageAnalyzer<List<Barcode>>() {

    /**
     * One client is built from the options and reused for every frame until stop closes it.
     */
    private val scanner: BarcodeScanner = BarcodeScanning.getClient(options)

    init {
        // Seeds the overlay so the first onSuccess finds a ScanFrame to measure against.
        graphicOverlay.add(ScanFrame(graphicOverlay, type))
    }

    override val graphicOverlay: GraphicOverlay
        get() = view

    /**
     * Receives at most one barcode per frame, the first match. While it is null, matches are
     * dropped.
     */
    var onBarcodeFound: ((Barcode) -> Unit)? = null

    override fun detectInImage(image: InputImage): Task<List<Barcode>> {
        return scanner.process(image)
    }

    override fun stop() {
        try {
            scanner.close()
        } catch (e: IOException) {
            // Close failures are logged rather than rethrown, so stopping never throws an
            // IOException.
            Bugfender.e(
                javaClass.simpleName,
                "Exception thrown while trying to close Barcode Scanner: $e"
            )
        }
    }

    override fun onSuccess(
        results: List<Barcode>,
        graphicOverlay: GraphicOverlay,
        rect: Rect
    ) {
        // Take the first barcode whose bounding box lies fully inside the scan frame
        val barcode = results.find { result ->
            result.boundingBox?.let { currentBoundingBox ->
                val frame = graphicOverlay.graphics.lastOrNull { it is ScanFrame } as ScanFrame
                // Maps the detector's box into the frame's coordinates, passing the analyzed
                // rect's height before its width.
                val transformedBoundingBox = frame.calculateRect(
                    rect.height(),
                    rect.width(),
                    currentBoundingBox
                )
                // Only full containment counts, so a partly overlapping barcode is skipped. A
                // barcode with no bounding box yields false.
                frame.boxRect.contains(transformedBoundingBox)
            } ?: false
        }

        if (barcode != null) {
            onBarcodeFound?.invoke(barcode)
        }

        // Clearing removes every graphic, so a fresh ScanFrame is added back for the next frame's
        // lookup. postInvalidate schedules the redraw even off the UI thread.
        graphicOverlay.clear()
        graphicOverlay.add(ScanFrame(graphicOverlay, type))
        graphicOverlay.postInvalidate()
    }

    override fun onFailure(e: Exception) {
        // Failed frames are only logged, and onBarcodeFound is not called.
        Bugfender.w(javaClass.simpleName, "Barcode Scan failed.$e")
    }
}
