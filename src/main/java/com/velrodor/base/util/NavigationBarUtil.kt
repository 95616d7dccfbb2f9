/*
 * Estimates the navigation bar's height as the gap between the full screen height and the height
 * usable by the app. On Android R and later both sizes come from the current window metrics, with
 * the usable size reduced by navigation bar insets; earlier versions compare Display.getSize with
 * getRealSize.
 */
package com.velrodor.base.util

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowInsets
import android.view.WindowManager

class NavigationBarUtil(private val context: Context) {

    /**
     * Detect a 3-button navigation bar and return it's height
     *
     */
    fun getNavigationBarHeight(): Int {
        val appUsableSize = getAppUsableScreenSize(context)
        val realScreenSize = getRealScreenSize(context)

        // Only heights are compared, so a bar that reduces width instead gives 0. Example: real
        // 2400 and usable 2274 give 126.
        return if (appUsableSize.y < realScreenSize.y) {
            realScreenSize.y - appUsableSize.y
        } else 0
    }

    private fun getAppUsableScreenSize(context: Context): Point {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            val bounds = windowMetrics.bounds
            // Ignoring visibility means a hidden bar still counts, so the result does not drop to
            // 0 when the bar is hidden.
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars())
            size.set(
                bounds.width() - insets.left - insets.right,
                bounds.height() - insets.top - insets.bottom
            )
        } else {
            val display = windowManager.defaultDisplay
            display.getSize(size)
        }
        return size
    }

    private fun getRealScreenSize(context: Context): Point {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.getCurrentWindowMetrics()
            val bounds = windowMetrics.getBounds()
            size.set(bounds.width(), bounds.height())
        } else {
            val display = windowManager.defaultDisplay
            display.getRealSize(size)
        }
        return size
    }
}
