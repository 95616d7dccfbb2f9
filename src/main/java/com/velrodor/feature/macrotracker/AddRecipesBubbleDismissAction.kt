/*
 * Runs when the add-recipes tooltip is dismissed and posts MacroTrackerAction.OnBubbleDismissed,
 * carrying the same bubble, to the fragment.
 */
package com.velrodor.feature.macrotracker

import com.velrodor.feature.macrotracker.interaction.MacroTrackerAction
import com.velrodor.feature.tutorial.BubbleTutorial

internal class AddRecipesBubbleDismissAction(private val fragment: MacroTrackerFragment, private val bubble: BubbleTutorial) : () -> Unit {
    override fun invoke() {
        fragment.postAction(MacroTrackerAction.OnBubbleDismissed(bubble))
    }
}
