/*
 * Starts and tears down the camera for a scanning screen. startCamera gets the process camera
 * provider asynchronously. Then, on the main thread, it builds a preview and an analysis use case,
 * binds both to the lifecycle, and reports flash availability to the listener set beforehand.
 * startAnalyzer and stopAnalyzer resume and pause frame analysis on the bound use case, and
 * enableFlash drives the torch; all three do nothing until the camera is bound. When the owner is
 * destroyed, the analyzer is cleared and stopped, and its executor is shut down.
 */
package com.velrodor.feature.camera.base.camerax

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Binds the back camera's preview to [previewView] and its frames to [barcodeAnalyser], for as
 * long as [lifecycleOwner] lives. The overlay keeps its graphics (the analyzer's scan frame) and
 * is redrawn once the camera is bound.
 */
class CameraManager(
    private val context: Context,
    private val previewView: PreviewView,
    private val lifecycleOwner: LifecycleOwner,
    private val graphicOverlay: GraphicOverlay,
    private val barcodeAnalyser: BaseImageAnalyzer<*>,
) {
    /**
     * Analysis runs on this one background thread, so frames are handled one at a time and off the
     * main thread.
     */
    private val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private var camera: Camera? = null
    private var imageAnalysis: ImageAnalysis? = null
    /**
     * Must be set before startCamera's listener runs; otherwise the flash result is never
     * delivered.
     */
    private var onCameraInitialized: ((Boolean) -> Unit)? = null

    init {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                imageAnalysis?.clearAnalyzer()
                barcodeAnalyser.stop()
                cameraExecutor.shutdown()
            }
        })
    }

    /**
     * The listener gets whether the camera has a flash unit, once the camera is bound.
     */
    fun setOnCameraInitialized(listener: (Boolean) -> Unit) {
        onCameraInitialized = listener
    }

    fun startCamera() {
        val providerFuture = ProcessCameraProvider.getInstance(context)
        // The listener runs on the main executor, where binding the use cases takes place.
        providerFuture.addListener({
            val cameraProvider = providerFuture.get()
            val preview = Preview.Builder().build().also {
                it.setSurfaceProvider(previewView.surfaceProvider)
            }
            val analysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
                .also { it.setAnalyzer(cameraExecutor, barcodeAnalyser) }
            // Kept so that stopAnalyzer and startAnalyzer can later clear and set the analyzer on
            // the same use case.
            imageAnalysis = analysis
            // A second start rebinds instead of adding a second set of use cases.
            cameraProvider.unbindAll()
            camera = cameraProvider.bindToLifecycle(
                lifecycleOwner,
                CameraSelector.DEFAULT_BACK_CAMERA,
                preview,
                analysis,
            )
            graphicOverlay.postInvalidate()
            // Reports false both when no camera is bound and when the bound camera has no flash
            // unit.
            onCameraInitialized?.invoke(camera?.cameraInfo?.hasFlashUnit() == true)
        }, ContextCompat.getMainExecutor(context))
    }

    fun startAnalyzer() {
        imageAnalysis?.setAnalyzer(cameraExecutor, barcodeAnalyser)
    }

    fun stopAnalyzer() {
        imageAnalysis?.clearAnalyzer()
    }

    fun enableFlash(isEnabled: Boolean) {
        camera?.cameraControl?.enableTorch(isEnabled)
    }
}
