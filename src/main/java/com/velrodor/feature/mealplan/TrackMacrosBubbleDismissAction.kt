/*
 * Dismiss callback for a tutorial bubble: invoking it posts an OnBubbleDismissed action carrying
 * that bubble to the meal plan fragment.
 */
package com.velrodor.feature.mealplan

import com.velrodor.feature.mealplan.interaction.MealPlanAction
import com.velrodor.feature.tutorial.BubbleTutorial

class TrackMacrosBubbleDismissAction(
    private val fragment: MealPlanFragment,
    private val bubble: BubbleTutorial
): (() -> Unit) {

    override fun invoke() {
        fragment.postAction(MealPlanAction.OnBubbleDismissed(bubble))
    }

}
