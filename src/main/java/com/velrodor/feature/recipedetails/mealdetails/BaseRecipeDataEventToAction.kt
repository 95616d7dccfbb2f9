/*
 * Translates events from the base recipe data delegate into meal-details actions, one action per
 * event kind. Events without data map to singleton actions, while scaling and variant events hand
 * their payload to a new action instance.
 */
package com.velrodor.feature.recipedetails.mealdetails

import com.velrodor.base.ui.delegates.baserecipedata.BaseRecipeDataDelegateEvent
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsAction
import com.velrodor.feature.recipedetails.base.interaction.MealDetailsAction

internal object BaseRecipeDataEventToAction : (BaseRecipeDataDelegateEvent) -> MealDetailsAction {

    /**
     * The when has no else branch, so adding an event subtype breaks compilation here until it
     * gets a mapping.
     */
    override fun invoke(it: BaseRecipeDataDelegateEvent): MealDetailsAction = when (it) {
        BaseRecipeDataDelegateEvent.OnServingSizeCardClicked -> BaseRecipeDetailsAction.OnServingSizeCardClicked
        BaseRecipeDataDelegateEvent.OnServingsCardClicked -> BaseRecipeDetailsAction.OnServingsCardClicked
        // The favorite button event becomes the favorite icon action, so the two names differ when
        // tracing it.
        BaseRecipeDataDelegateEvent.OnFavoriteButtonClicked -> BaseRecipeDetailsAction.OnFavoriteIconClicked
        is BaseRecipeDataDelegateEvent.OnFoodScalingDataChanged -> {
            BaseRecipeDetailsAction.OnFoodScalingDataChanged(it.foodScalingData)
        }
        is BaseRecipeDataDelegateEvent.OnVariantChanged -> BaseRecipeDetailsAction.OnVariantChange(it.variant)
        is BaseRecipeDataDelegateEvent.OnVariantSelected -> BaseRecipeDetailsAction.OnVariantSelected(it.variant)
    }

}
