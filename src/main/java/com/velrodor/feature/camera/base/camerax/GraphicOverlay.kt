/*
 * Draws camera-detection graphics over the preview. Graphics are added from the analyzer's side
 * and read by onDraw, so the list is guarded by a lock and drawing works on a copy. clear empties
 * the list and schedules a redraw, while add does not schedule one. Each Graphic keeps its overlay
 * so it can map frame coordinates into view coordinates.
 */
package com.velrodor.feature.camera.base.camerax

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A view laid over the camera preview that draws a list of [Graphic]s, such as the scan frame.
 */
class GraphicOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val lock = Any()
    private val _graphics = mutableListOf<Graphic>()

    /**
     * A snapshot, so callers can search it while the analyzer replaces the graphics.
     */
    val graphics: List<Graphic>
        get() = synchronized(lock) { _graphics.toList() }

    fun add(graphic: Graphic) {
        synchronized(lock) { _graphics.add(graphic) }
    }

    fun clear() {
        synchronized(lock) { _graphics.clear() }
        // postInvalidate may be called from any thread, so clear also works when called off the
        // main thread.
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        graphics.forEach { it.draw(canvas) }
    }

    /**
     * One item drawn on the overlay.
     */
    abstract class Graphic(private val overlay: GraphicOverlay) {

        abstract fun draw(canvas: Canvas)

        /**
         * Maps a box found in a camera frame of the given size to overlay coordinates. The frame
         * comes from the sensor in landscape, so in portrait its height is the upright width.
         * The preview fills the view and is centred, so the larger scale wins and the overflow is
         * split evenly on both sides.
         */
        fun calculateRect(height: Int, width: Int, boundingBox: Rect): RectF {
            val isPortrait = overlay.height >= overlay.width
            val imageWidth = (if (isPortrait) height else width).toFloat()
            val imageHeight = (if (isPortrait) width else height).toFloat()
            if (imageWidth <= 0f || imageHeight <= 0f) return RectF()

            // Example: take a 1280x720 frame in a 1080x2160 portrait view. imageWidth is 720 and
            // imageHeight is 1280, giving scales of 1.5 and 1.6875. The larger, 1.6875, is used,
            // so offsetX = (1080 - 1215) / 2 = -67.5 and offsetY = 0.
            val scale = maxOf(overlay.width / imageWidth, overlay.height / imageHeight)
            val offsetX = (overlay.width - imageWidth * scale) / 2f
            val offsetY = (overlay.height - imageHeight * scale) / 2f
            return RectF(
                boundingBox.left * scale + offsetX,
                boundingBox.top * scale + offsetY,
                boundingBox.right * scale + offsetX,
                boundingBox.bottom * scale + offsetY,
            )
        }
    }
}
