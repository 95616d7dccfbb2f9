/*
 * Smooth scroller for a RecyclerView whose speed follows screen density rather than a fixed pixel
 * rate.
 */
package com.velrodor.feature.mealplan

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearSmoothScroller

class DraggedItemSmoothScroller(context: Context?) : LinearSmoothScroller(context) {

    /**
     * The result is milliseconds per pixel, so at 480 dpi it is 500 / 480 ≈ 1.04 ms per pixel;
     * null metrics fall back to the base speed.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        return displayMetrics?.let {
            MILLISECONDS_PER_INCH / it.densityDpi
        } ?: super.calculateSpeedPerPixel(displayMetrics)
    }

    companion object {
        // Time in milliseconds to scroll across one inch
        private const val MILLISECONDS_PER_INCH = 500f
    }

}
