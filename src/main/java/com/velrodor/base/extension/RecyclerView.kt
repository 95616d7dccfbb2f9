/*
 * Smooth-scrolls a RecyclerView so an item lines up with the top, at a chosen speed, and can
 * report when scrolling goes idle. It also hides the keyboard and given views when a vertical
 * scroll step exceeds a threshold.
 */
@file:JvmName("RecyclerView_Kt")

package com.velrodor.base.extension

import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

fun RecyclerView.animateToPosition(
    itemPosition: Int,
    millisecondsPerInch: Float = 150f,
    onScrolledToItem: (() -> Unit)? = null
) {
    // Only for linear layouts: if the item is already first and fully visible, the callback runs
    // at once and no scroll starts.
    if (layoutManager is LinearLayoutManager &&
        (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == itemPosition
    ) {
        onScrolledToItem?.invoke()
        return
    }

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // The listener removes itself on the first idle state, so the callback fires once.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                removeOnScrollListener(this)
                onScrolledToItem?.invoke()
            }
        }
    }

    val smoothScroller = object : LinearSmoothScroller(context) {
        // The speed is in ms per pixel, so 150 ms per inch at 480 dpi gives 0.3125. Without
        // metrics, the default speed applies.
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float =
            displayMetrics?.run { millisecondsPerInch / this.densityDpi }
                ?: super.calculateSpeedPerPixel(displayMetrics)

        override fun getVerticalSnapPreference(): Int = SNAP_TO_START
    }

    onScrolledToItem?.let {
        addOnScrollListener(scrollListener)
    }

    smoothScroller.targetPosition = itemPosition
    // The scroll starts 200 ms later; if there is no layoutManager by then, nothing scrolls.
    postDelayed({
        layoutManager?.startSmoothScroll(smoothScroller)
    }, 200)
}

fun RecyclerView.hideKeyboardAndViewAfterScrolling(
    minScrollDistanceToHideKeyboard: Int = 50,
    vararg views: View
) = addOnScrollListener(object : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // dy is the change per callback, not the total distance, so slow drags may never pass the
        // threshold.
        if (abs(dy) > minScrollDistanceToHideKeyboard) {
            hideSoftKeyboard()
            views.forEach { it.visibility = View.GONE }
        }
    }
})
