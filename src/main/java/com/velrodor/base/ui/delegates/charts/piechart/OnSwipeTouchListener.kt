/*
 * Turns horizontal fling gestures on a view into right or left swipe callbacks that subclasses
 * override. onTouch passes every event to a GestureDetector. Its listener claims the down event so
 * that the detector keeps getting the rest of the gesture. It then sorts each fling by distance
 * and speed.
 */
package com.velrodor.base.ui.delegates.charts.piechart

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.bugfender.sdk.Bugfender
import kotlin.math.abs

open class OnSwipeTouchListener(context: Context) : View.OnTouchListener {

    private val gestureDetector = GestureDetector(context, GestureListener())

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    open fun onSwipeRight() {}

    open fun onSwipeLeft() {}

    companion object {

        /**
         * A fling counts only when the horizontal travel is strictly above 100 pixels and the
         * horizontal speed is strictly above 1000 pixels per second.
         */
        private const val SWIPE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 1000
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * Returning true here lets the detector go on to report the fling. Otherwise the later
         * events of the gesture are not delivered.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(motionEvent1: MotionEvent?, motionEvent2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            try {
                // Vertical motion is ignored. For example, starting at x=50 and ending at x=200
                // gives diffX=150, which is a right swipe if the speed also passes.
                val diffX = motionEvent2.x - (motionEvent1?.x ?: 0F)
                if (abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffX > 0) {
                        onSwipeRight()
                    } else {
                        onSwipeLeft()
                    }
                    return true
                }
            } catch (exception: Exception) {
                Bugfender.e(javaClass.simpleName, exception.stackTraceToString())
            }
            return false
        }
    }
}
