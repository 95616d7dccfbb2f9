/*
 * Runs when the favorite tooltip is dismissed and posts OnBubbleDismissed for that bubble to the
 * fragment.
 */
package com.velrodor.feature.macrotracker

import com.velrodor.feature.macrotracker.interaction.MacroTrackerAction
import com.velrodor.feature.tutorial.BubbleTutorial

internal class FavoriteBubbleDismissAction(private val fragment: MacroTrackerFragment, private val bubble: BubbleTutorial) : () -> Unit {
    override fun invoke() {
        fragment.postAction(MacroTrackerAction.OnBubbleDismissed(bubble))
    }
}
