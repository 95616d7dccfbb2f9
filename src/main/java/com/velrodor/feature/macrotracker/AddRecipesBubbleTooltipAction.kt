/*
 * Anchors the bubble's content as a tooltip to the addMeal view of the list row at itemPosition.
 */
package com.velrodor.feature.macrotracker

import android.view.View
import com.velrodor.R
import com.velrodor.feature.tutorial.BubbleTutorial

internal class AddRecipesBubbleTooltipAction(private val fragment: MacroTrackerFragment, private val itemPosition: Int, private val bubble: BubbleTutorial) : () -> Unit {
    override fun invoke() {
        // Shows nothing if the layout manager is null, the row is not currently laid out, or the
        // row has no addMeal view.
        fragment.layoutManager?.findViewByPosition(itemPosition)?.findViewById<View>(R.id.addMeal)?.let {
            fragment.showTooltip(it, bubble.content, onDismissListener = AddRecipesBubbleDismissAction(fragment, bubble))
        }
    }
}
