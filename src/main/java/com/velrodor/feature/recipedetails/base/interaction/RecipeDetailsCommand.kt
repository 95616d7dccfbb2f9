/*
 * Defines the closed set of ViewCommand cases for recipe details, each either a payload-free
 * object or a data class carrying arguments for its target. Because the interface is sealed, an
 * exhaustive when over it stops compiling until a newly added case is handled.
 */
package com.velrodor.feature.recipedetails.base.interaction

import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.create_meal.recipe.model.CreateRecipeArgs
import com.velrodor.feature.customize_meal.food.model.CustomizeFoodArgs
import com.velrodor.feature.customize_meal.recipe.model.CustomizeRecipeArgs
import com.velrodor.feature.group.add_or_edit.model.MealToAddOrEdit
import com.velrodor.feature.mealplan.model.MealPlanUpdates

sealed interface RecipeDetailsCommand : ViewCommand {
    /**
     * Payload-free cases are objects, so each is one shared instance matched with is or equality.
     */
    object PopUpToMacroTracker : RecipeDetailsCommand
    object PopUpToMealPlan : RecipeDetailsCommand
    data class SaveResultForMealGroupAndPopup(val meal: MealToAddOrEdit) : RecipeDetailsCommand
    data class SaveMealPlanUpdates(val updates: MealPlanUpdates) : RecipeDetailsCommand
    data class NavigateToAddMealFragment(val args: AddMealArgs) : RecipeDetailsCommand
    data class NavigateToCreateRecipe(val args: CreateRecipeArgs) : RecipeDetailsCommand
    data class NavigateToCreateFood(val args: CustomizeFoodArgs) : RecipeDetailsCommand
    object SaveResult : RecipeDetailsCommand
    /**
     * Carries a title, unlike the force variant below, which carries a message; both hold the meal
     * type as a plain string.
     */
    data class ShowDeleteConfirmationDialog(val title: String, val mealType: String) :
        RecipeDetailsCommand

    data class ShowForceDeleteConfirmationDialog(val message: String, val mealType: String) :
        RecipeDetailsCommand

    /**
     * The flag is only carried here; this type does not interpret it.
     */
    data class NavigateToChooseSubscriptionFragment(val plusPageIsVisible: Boolean) :
        RecipeDetailsCommand

    data class NavigateToCustomizeFoodFragment(val args: CustomizeFoodArgs) : RecipeDetailsCommand
    data class NavigateToCustomizeRecipeFragment(val args: CustomizeRecipeArgs) :
        RecipeDetailsCommand
}
