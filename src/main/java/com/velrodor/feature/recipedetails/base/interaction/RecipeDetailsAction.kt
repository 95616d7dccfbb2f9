/*
 * Defines the closed set of events a recipe details screen can send as ViewAction values: data
 * classes carry a payload (start arguments, a promotion result or scaled recipe data), while
 * objects are payload-free singletons.
 */
package com.velrodor.feature.recipedetails.base.interaction

import com.velrodor.base.datasource.model.recipe.NetworkRecipeData
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipes.getpromotion.model.GetPromotionResult

/**
 * Because the interface is sealed, a when over these actions can be exhaustive without an else
 * branch.
 */
sealed interface RecipeDetailsAction : ViewAction {
    data class OnScreenStarted(val args: RecipeDetailsArgs) : RecipeDetailsAction
    data class OnGetPromotionFragmentResult(val type: GetPromotionResult) : RecipeDetailsAction
    object OnEditClicked : RecipeDetailsAction
    object OnDeleteClicked : RecipeDetailsAction
    object OnAddToMyMealPlanClicked : RecipeDetailsAction
    object OnAddToMyMacroTrackerClicked : RecipeDetailsAction
    object OnCustomizeClicked : RecipeDetailsAction
    object OnAddToMealGroupClicked : RecipeDetailsAction
    object OnDeleteDialogConfirmation : RecipeDetailsAction
    object OnForceDeleteDialogConfirmation : RecipeDetailsAction
    object RefreshData : RecipeDetailsAction
    /**
     * Carries the whole recipe data produced by scaling, not just a scale factor.
     */
    data class RecipeHasBeenScaled(val recipeDetails: NetworkRecipeData) : RecipeDetailsAction
}
