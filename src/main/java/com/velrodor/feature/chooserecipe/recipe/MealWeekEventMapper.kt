/*
 * Maps each meal week delegate event onto the matching screen action. Recipe clicks, add clicks
 * and favourite clicks pass on the recipe, while heading clicks and pre-fill clicks pass on the
 * item.
 */
package com.velrodor.feature.chooserecipe.recipe

import com.velrodor.base.ui.delegates.mealweek.MealWeekDelegateEvent
import com.velrodor.feature.chooserecipe.recipe.interaction.ChooseRecipeRecipesAction

internal object MealWeekEventMapper : (MealWeekDelegateEvent) -> ChooseRecipeRecipesAction {
    /**
     * The when is an expression without else, so adding an event subtype breaks compilation until
     * it is mapped here.
     */
    override fun invoke(it: MealWeekDelegateEvent): ChooseRecipeRecipesAction = when (it) {
        is MealWeekDelegateEvent.RecipeClicked -> ChooseRecipeRecipesAction.OnRecipeClicked(it.recipe)
        is MealWeekDelegateEvent.RecipeAddClicked -> ChooseRecipeRecipesAction.OnRecipeAddClicked(it.recipe)
        is MealWeekDelegateEvent.OnFavouriteIconClicked -> ChooseRecipeRecipesAction.OnFavouriteIconClicked(it.recipe)
        is MealWeekDelegateEvent.OnHeadingClicked -> ChooseRecipeRecipesAction.OnMealWeekHeadingClicked(it.item)
        is MealWeekDelegateEvent.PreFillClicked -> ChooseRecipeRecipesAction.OnPreFillClicked(it.item)
    }
}
