/*
 * Events the goal step's view sends to its view model: creation, picking a goal, a navigation
 * click and a slider change.
 */
package com.velrodor.feature.calculatemymacros.steps.goal.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.delegates.calculatemymacros.goal.UiGoal
import com.velrodor.feature.calculatemymacros.parent.model.NavigationButtonDirection

sealed class GoalStepAction : ViewAction {
    object OnViewCreated : GoalStepAction()
    data class OnGoalSelected(val item: UiGoal) : GoalStepAction()
    data class OnNavigationButtonClicked(val direction: NavigationButtonDirection) : GoalStepAction()
    /**
     * The view model saves value straight to storage as the goal ratio.
     */
    data class OnDeficitSliderValueChanged(val value: Int) : GoalStepAction()
}
