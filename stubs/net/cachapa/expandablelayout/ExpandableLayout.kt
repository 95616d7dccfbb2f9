// Stand-in for net.cachapa.expandablelayout.ExpandableLayout (ExpandableLayout, served by no registry here): a vertical
// layout whose height is its content's height times the expansion (0 collapsed .. 1 expanded). It starts collapsed, expands
// and collapses with or without animation, and reports each change with its state: 0 collapsed, 1 collapsing, 2 expanding,
// 3 expanded.
package net.cachapa.expandablelayout

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Only vertical. The library's orientation attribute for horizontal expansion, its parallax and
 * its saved expansion state are not read or kept here.
 */
class ExpandableLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    constructor(context: Context) : this(context, null)

    fun interface OnExpansionUpdateListener {
        fun onExpansionUpdate(expansionFraction: Float, state: Int)
    }

    private var listener: OnExpansionUpdateListener? = null
    private var animator: ValueAnimator? = null
    private var expansion = 0f
    private var state = COLLAPSED

    init {
        visibility = View.GONE
    }

    var isExpanded: Boolean
        get() = state == EXPANDING || state == EXPANDED
        set(value) = if (value) expand(false) else collapse(false)

    fun setOnExpansionUpdateListener(listener: OnExpansionUpdateListener?) {
        this.listener = listener
    }

    fun toggle() = if (isExpanded) collapse(true) else expand(true)

    fun expand(animate: Boolean) = moveTo(1f, animate)

    fun collapse(animate: Boolean) = moveTo(0f, animate)

    private fun moveTo(target: Float, animate: Boolean) {
        animator?.cancel()
        animator = null
        if (!animate || expansion == target) {
            setExpansion(target, target)
            return
        }
        // Uses the platform's default interpolator, whereas the library defaults to a
        // fast-out-slow-in curve.
        animator = ValueAnimator.ofFloat(expansion, target).apply {
            duration = DURATION_MILLIS
            addUpdateListener { setExpansion(it.animatedValue as Float, target) }
            start()
        }
    }

    private fun setExpansion(fraction: Float, target: Float) {
        expansion = fraction
        state = when {
            fraction == 0f && target == 0f -> COLLAPSED
            fraction == 1f && target == 1f -> EXPANDED
            target > fraction -> EXPANDING
            else -> COLLAPSING
        }
        visibility = if (state == COLLAPSED) View.GONE else View.VISIBLE
        listener?.onExpansionUpdate(fraction, state)
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, Math.round(measuredHeight * expansion))
    }

    companion object {
        const val COLLAPSED = 0
        const val COLLAPSING = 1
        const val EXPANDING = 2
        const val EXPANDED = 3
        private const val DURATION_MILLIS = 300L
    }
}
