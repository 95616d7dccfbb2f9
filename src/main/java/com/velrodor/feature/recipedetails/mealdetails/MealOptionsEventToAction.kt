/*
 * Maps each meal options icon click to a MealDetailsAction. These are meal-specific actions rather
 * than the BaseRecipeDetailsAction values that the other mappers in this package produce, and none
 * of them carry data.
 */
package com.velrodor.feature.recipedetails.mealdetails

import com.velrodor.base.ui.delegates.mealoptions.MealOptionsDelegateEvent
import com.velrodor.feature.recipedetails.base.interaction.MealDetailsAction

internal object MealOptionsEventToAction : (MealOptionsDelegateEvent) -> MealDetailsAction {

    override fun invoke(it: MealOptionsDelegateEvent): MealDetailsAction = when (it) {
        MealOptionsDelegateEvent.OnEditIconClicked -> MealDetailsAction.OnEditClicked
        MealOptionsDelegateEvent.OnDeleteIconClicked -> MealDetailsAction.OnDeleteIconClicked
        // The leftovers and date events are renamed here, so trace OnLeftoversIconClicked and
        // OnChangeDateTimeIconClicked, not the event names.
        MealOptionsDelegateEvent.OnCreateLeftoversIconClicked -> MealDetailsAction.OnLeftoversIconClicked
        MealOptionsDelegateEvent.OnChangeDateIconClicked -> MealDetailsAction.OnChangeDateTimeIconClicked
        MealOptionsDelegateEvent.OnCustomizeIconClicked -> MealDetailsAction.OnCustomizeClicked
    }

}
