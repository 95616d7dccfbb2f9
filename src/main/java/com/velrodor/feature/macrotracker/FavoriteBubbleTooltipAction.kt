/*
 * Anchors the bubble's tooltip to the favoriteIcon view of the row at itemPosition, and does
 * nothing if that view is absent.
 */
package com.velrodor.feature.macrotracker

import android.view.View
import com.velrodor.R
import com.velrodor.feature.tutorial.BubbleTutorial

internal class FavoriteBubbleTooltipAction(private val fragment: MacroTrackerFragment, private val itemPosition: Int, private val bubble: BubbleTutorial) : () -> Unit {
    override fun invoke() {
        fragment.layoutManager?.findViewByPosition(itemPosition)?.findViewById<View>(R.id.favoriteIcon)?.let {
            // Sets showTooltip's third and fourth parameters to false and 0 instead of leaving
            // them at their defaults.
            fragment.showTooltip(it, bubble.content, false, 0, FavoriteBubbleDismissAction(fragment, bubble))
        }
    }
}
