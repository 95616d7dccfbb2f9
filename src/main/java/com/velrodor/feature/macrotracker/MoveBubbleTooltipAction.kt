/*
 * Opens the swipe layout of the row at itemPosition to expose the move button and anchors the
 * bubble's tooltip to that button.
 */
package com.velrodor.feature.macrotracker

import android.view.View
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.velrodor.R
import com.velrodor.feature.tutorial.BubbleTutorial

internal class MoveBubbleTooltipAction(
    private val fragment: MacroTrackerFragment,
    private val itemPosition: Int,
    private val bubble: BubbleTutorial
) : () -> Unit {
    override fun invoke() {
        fragment.layoutManager?.findViewByPosition(itemPosition)?.findViewById<SwipeRevealLayout>(R.id.swipeLayout)?.let { layout ->
            layout.open(false)
            layout.findViewById<View>(R.id.actionMove)?.let {
                // Unlike the delete tooltip, this dismiss action does not close the swipe layout,
                // so the row stays open after the tooltip is dismissed.
                fragment.showTooltip(
                    it,
                    bubble.content,
                    onDismissListener = MoveBubbleDismissAction(fragment, bubble)
                )
            }
        }
    }
}
