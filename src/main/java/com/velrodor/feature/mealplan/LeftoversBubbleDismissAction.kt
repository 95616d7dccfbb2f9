/*
 * Dismiss callback tied to a SwipeRevealLayout: invoking it closes that layout without animation,
 * then posts OnBubbleDismissed for the bubble to the meal plan fragment.
 */
package com.velrodor.feature.mealplan

import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.velrodor.feature.mealplan.interaction.MealPlanAction
import com.velrodor.feature.tutorial.BubbleTutorial

class LeftoversBubbleDismissAction(
    private val layout: SwipeRevealLayout,
    private val fragment: MealPlanFragment,
    private val bubble: BubbleTutorial
): (() -> Unit) {

    override fun invoke() {
        layout.close(false)
        fragment.postAction(MealPlanAction.OnBubbleDismissed(bubble))
    }

}
