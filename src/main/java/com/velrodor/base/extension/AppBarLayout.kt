/*
 * Collapses an app bar and then runs a callback. It reads the current offset from the
 * CoordinatorLayout behavior and calls back at once if nothing is left to collapse; otherwise it
 * registers a one-shot offset listener and then starts the animated collapse.
 */
package com.velrodor.base.extension

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Collapses the app bar with its animation and calls onCollapsed once it is fully collapsed, or
 * at once when it already is or has nothing to collapse.
 */
fun AppBarLayout.collapseLayout(onCollapsed: () -> Unit) {
    // Outside a CoordinatorLayout, or without an AppBarLayout.Behavior, the offset counts as 0,
    // which means fully expanded.
    val offset = ((layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? AppBarLayout.Behavior)
        ?.topAndBottomOffset ?: 0
    // Compared by absolute value. For example, a scroll range of 300 and an offset of -300 mean
    // the bar is already collapsed, so the callback runs now and no listener is left behind.
    if (totalScrollRange == 0 || abs(offset) >= totalScrollRange) {
        onCollapsed()
        return
    }
    // Registered before setExpanded, so the first offset change of the animation is not missed.
    addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                // Removed first, so a later scroll to collapsed does not call onCollapsed again.
                appBarLayout.removeOnOffsetChangedListener(this)
                onCollapsed()
            }
        }
    })
    setExpanded(false, true)
}
