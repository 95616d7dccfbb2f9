// Stand-in for com.willy.ratingbar.ScaleRatingBar (SimpleRatingBar, served by no registry here): a five-star bar rated in
// whole stars. While enabled, a tap or drag sets the rating and lifting the finger counts as a click, so a click listener
// reads the new rating.
package com.willy.ratingbar

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RatingBar

/**
 * Extends the platform RatingBar here, whereas the library's bar is a LinearLayout of star images.
 */
class ScaleRatingBar(context: Context, attrs: AttributeSet?) : RatingBar(context, attrs) {
    constructor(context: Context) : this(context, null)

    init {
        numStars = 5
        stepSize = 1f
        setIsIndicator(false)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = super.onTouchEvent(event)
        if (isEnabled && event.actionMasked == MotionEvent.ACTION_UP) performClick()
        return handled
    }
}
