/*
 * Dismiss handler for the delete tooltip: it closes the row's swipe layout that
 * DeleteBubbleTooltipAction opened to expose the delete button, then reports the dismissal to the
 * fragment.
 */
package com.velrodor.feature.macrotracker

import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.velrodor.feature.macrotracker.interaction.MacroTrackerAction
import com.velrodor.feature.tutorial.BubbleTutorial

internal class DeleteBubbleDismissAction(
    private val layout: SwipeRevealLayout,
    private val fragment: MacroTrackerFragment,
    private val bubble: BubbleTutorial
) : () -> Unit {
    override fun invoke() {
        // Make sure the swipe layout is closed when dismissed
        layout.close(false)
        fragment.postAction(MacroTrackerAction.OnBubbleDismissed(bubble))
    }
}
