/*
 * Defines the commands a meal-details screen can emit as ViewCommand values: navigation targets
 * with their argument objects, dialogs with their text, and meal plans to hand back. Each nested
 * type carries only the data its receiver needs.
 */
package com.velrodor.feature.recipedetails.base.interaction

import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.feature.create_meal.recipe.model.CreateRecipeArgs
import com.velrodor.feature.createleftovers.model.CreateLeftoversArgs
import com.velrodor.feature.customize_meal.food.model.CustomizeFoodArgs
import com.velrodor.feature.customize_meal.recipe.model.CustomizeRecipeArgs
import com.velrodor.feature.move_or_copy_meal.model.MoveOrCopyMealArgs

/**
 * The interface is not sealed, so other types may implement it, and a `when` over it needs an else
 * branch.
 */
interface MealDetailsCommand : ViewCommand
{
    data class NavigateToCreateRecipe(val args: CreateRecipeArgs) : MealDetailsCommand
    data class NavigateToCreateLeftoversFragment(val args: CreateLeftoversArgs) : MealDetailsCommand
    data class NavigateToCustomizeRecipeFragment(val args: CustomizeRecipeArgs) : MealDetailsCommand
    data class NavigateToCustomizeFoodFragment(val args: CustomizeFoodArgs) : MealDetailsCommand
    data class NavigateToChooseSubscriptionFragment(val plusPageIsVisible: Boolean) : MealDetailsCommand
    data class NavigateToMoveOrCopyMealFragment(val args: MoveOrCopyMealArgs) : MealDetailsCommand
    // Objects carry no data and exist once, so they compare by identity.
    object NavigateToMealPrepFragment : MealDetailsCommand

    data class ShowForceDialog(val message: String) : MealDetailsCommand
    data class ShowLeftoverDialog(val message: String) : MealDetailsCommand
    object ShowDialogConfirmingDeleteMeal : MealDetailsCommand
    // These three commands carry the same NetworkMealPlan payload and differ only by type, so a
    // receiver must match on the class.
    data class ReturnMealPlan(val mealPlan: NetworkMealPlan) : MealDetailsCommand
    data class UpdateMealPlan(val mealPlan: NetworkMealPlan) : MealDetailsCommand
    data class SaveUpdatesMealPlan(val mealPlan: NetworkMealPlan) : MealDetailsCommand

    data class NavigateToEditFood(val args: CustomizeFoodArgs) : MealDetailsCommand

    // Both values are passed as strings, exactly as given.
    data class ShowMarkLeftoversDialog(val date: String, val servings: String) : MealDetailsCommand
    object ShowUnmarkLeftoversDialog : MealDetailsCommand
}
