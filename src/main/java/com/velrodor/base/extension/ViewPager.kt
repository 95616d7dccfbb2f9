/*
 * Detects horizontal swipes on a ViewPager2 by comparing the touch-down and touch-up x positions
 * inside one touch listener.
 */
package com.velrodor.base.extension

import android.view.MotionEvent
import androidx.viewpager2.widget.ViewPager2

/**
 * Reports a swipe once the finger has moved more than 10% of the view width.
 */
fun ViewPager2.setOnSwipeListener(onLeftSwipe: () -> Unit, onRightSwipe: () -> Unit) {
    // Shared across events: set on ACTION_DOWN and read on ACTION_UP.
    var downX = 0f
    setOnTouchListener { view, event ->
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                true
            }
            MotionEvent.ACTION_UP -> {
                val upX = event.x
                // A positive delta means the finger moved left. For example, a width of 1080 needs
                // more than 108px, so a down at 600 and an up at 450 gives 150 and calls
                // onLeftSwipe.
                val deltaX = downX - upX
                if (deltaX > 0) {
                    if (deltaX > view.width * 0.1) {
                        onLeftSwipe()
                    }
                }
                if (deltaX < 0) {
                    if (-deltaX > view.width * 0.1) {
                        onRightSwipe()
                    }
                }
                true
            }
            else -> {
                // Moves and other actions are left unconsumed.
                false
            }
        }
    }
}
