/*
 * Robolectric helpers for camera-scanner tests: they register a camera device, stop CameraX
 * between tests, and feed hand-made frames to the scanner's analyzer. backCamera fills a shadow
 * CameraCharacteristics and adds it to the shadowed CameraManager, and also grants the camera
 * permission. shutDownCamera waits for the process-wide provider before shutting it down.
 * showFrame reaches the analyzer inside a scanner fragment by reflection and calls it directly
 * with a 640x480 YUV frame whose only plane holds the given luma bytes.
 */
package com.velrodor.feature.camera

import android.Manifest
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.Image
import android.util.Size
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.impl.TagBundle
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.Fragment
import com.velrodor.start.idleUntil
import java.nio.ByteBuffer
import kotlin.concurrent.thread
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder

/** The device has a back camera (its sensor on its side, rotation 90), and the user lets the app use it. */
fun backCamera() {
    val app = RuntimeEnvironment.getApplication()
    // Granted on the application's shadow, so permission checks made through the app's context
    // pass without asking.
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    val back = ShadowCameraCharacteristics.newCameraCharacteristics()
    shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
    shadowOf(back).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
    shadowOf(back).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
    // Both sizes are listed for YUV_420_888, and 640x480 matches the frames that showFrame builds.
    shadowOf(back).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
        .addOutputSize(ImageFormat.YUV_420_888, Size(640, 480)).addOutputSize(Size(320, 240)).addOutputSize(ImageFormat.YUV_420_888, Size(320, 240)).build())
    shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", back)
}

/** CameraX lives as long as the process; the next test's process starts without it. */
fun shutDownCamera() {
    val provider = ProcessCameraProvider.getInstance(RuntimeEnvironment.getApplication())
    // getInstance returns a future, and its get() blocks until the future is done, so the test
    // idles until then instead of blocking.
    idleUntil { provider.isDone }
    provider.get().shutdownAsync()
}

/** A 640x480 camera frame of [luma] (rotation 90) reaches the scanner [screen]'s analyzer on the camera's own thread. */
fun showFrame(screen: Fragment, luma: ByteArray) {
    // Both fields are read by reflection with access checks off, so their visibility does not
    // matter. The !! fails if the fragment has not set cameraManager yet.
    val manager = screen.javaClass.getDeclaredField("cameraManager").apply { isAccessible = true }.get(screen)!!
    val analyzer = manager.javaClass.getDeclaredField("barcodeAnalyser").apply { isAccessible = true }.get(manager) as ImageAnalysis.Analyzer
    val image = object : Image() {
        // The base Image checks this flag in methods such as getCropRect and throws while it is
        // false.
        init { mIsImageValid = true }
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getWidth() = 640
        override fun getHeight() = 480
        override fun getTimestamp() = 0L
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun close() = Unit
        // A row stride of 640 with a pixel stride of 1 puts pixel (x, y) at index y * 640 + x, so
        // (10, 2) is byte 1290 and luma needs 307200 bytes. Each getBuffer call wraps luma anew,
        // so every reader starts at position 0.
        override fun getPlanes() = arrayOf<Plane>(object : Plane() {
            override fun getRowStride() = 640
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(luma)
        })
    }
    val frame = object : ImageProxy {
        override fun close() = Unit
        override fun getCropRect() = Rect(0, 0, 640, 480)
        override fun setCropRect(rect: Rect?) = Unit
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getHeight() = 480
        override fun getWidth() = 640
        override fun getPlanes() = emptyArray<ImageProxy.PlaneProxy>()
        // The arguments are timestamp 0, rotation 90 degrees, an identity matrix and flash state
        // 0. The rotation matches the SENSOR_ORIENTATION set in backCamera.
        override fun getImageInfo() = ImmutableImageInfo.create(TagBundle.emptyBundle(), 0, 90, Matrix(), 0)
        override fun getImage() = image
    }
    // Each frame runs on a new thread and join waits for it, so the two frames are analysed one
    // after the other and showFrame returns only after both are done.
    repeat(2) { thread { analyzer.analyze(frame) }.join() }
}
