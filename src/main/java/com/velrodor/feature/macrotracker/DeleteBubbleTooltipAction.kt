/*
 * Opens the swipe layout of the row at itemPosition to expose its delete button, then anchors the
 * bubble's tooltip to that button.
 */
package com.velrodor.feature.macrotracker

import android.view.View
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.velrodor.R
import com.velrodor.feature.tutorial.BubbleTutorial

internal class DeleteBubbleTooltipAction(
    private val fragment: MacroTrackerFragment,
    private val itemPosition: Int,
    private val bubble: BubbleTutorial
) : () -> Unit {
    override fun invoke() {
        fragment.layoutManager?.findViewByPosition(itemPosition)?.findViewById<SwipeRevealLayout>(R.id.swipeLayout)?.let { layout ->
            layout.open(false)
            // If actionDelete is missing, the layout stays open, because no tooltip is shown and
            // so no dismiss action will close it.
            layout.findViewById<View>(R.id.actionDelete)?.let {
                fragment.showTooltip(
                    it,
                    bubble.content,
                    onDismissListener = DeleteBubbleDismissAction(layout, fragment, bubble)
                )
            }
        }
    }
}
