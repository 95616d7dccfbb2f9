/*
 * Defines the closed set of view actions this screen emits: a picked date, a picked action string,
 * a right toolbar tap carrying a meal type, and a clear tap.
 */
package com.velrodor.feature.move_or_copy_meal.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.delegates.meal.UiMeal
import org.joda.time.DateTime

sealed class MoveOrCopyMealAction : ViewAction {

    data class OnSelectedDateChanged(val selectedDate: DateTime) : MoveOrCopyMealAction()
    data class OnSelectedActionChanged(val action: String) : MoveOrCopyMealAction()
    data class OnRightToolbarIconClicked(val mealType: String) : MoveOrCopyMealAction()
    /**
     * Carries the whole UiMeal rather than an identifier, so the handler gets the item itself.
     */
    data class OnClearIconClicked(val item: UiMeal) : MoveOrCopyMealAction()
}
