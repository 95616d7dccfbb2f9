/*
 * Defines the closed set of commands for the meal item details screen. Each navigation variant
 * carries the argument object its target needs, while the delete confirmation dialog needs no
 * data.
 */
package com.velrodor.feature.recipedetails.base.interaction

import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.feature.create_meal.recipe.model.CreateRecipeArgs
import com.velrodor.feature.customize_meal.food.model.CustomizeFoodArgs
import com.velrodor.feature.customize_meal.recipe.model.CustomizeRecipeArgs
import com.velrodor.feature.move_or_copy_meal.model.MoveOrCopyMealArgs

/**
 * Being sealed, a when over these commands can be exhaustive, so adding a variant makes every such
 * when handle it.
 */
sealed interface MacroTrackerItemDetailsCommand : ViewCommand {
    data class NavigateToChooseSubscriptionFragment(val plusPageIsVisible: Boolean): MacroTrackerItemDetailsCommand
    data class NavigateToCustomizeFoodFragment(val args: CustomizeFoodArgs): MacroTrackerItemDetailsCommand
    data class NavigateToCreateRecipe(val args: CreateRecipeArgs): MacroTrackerItemDetailsCommand
    data class NavigateToCustomizeRecipeFragment(val args: CustomizeRecipeArgs): MacroTrackerItemDetailsCommand
    /**
     * An object because the dialog takes no data, so every use is the same instance.
     */
    object ShowDialogConfirmingDeleteMeal : MacroTrackerItemDetailsCommand
    data class NavigateToMoveOrCopyMealFragment(val args: MoveOrCopyMealArgs): MacroTrackerItemDetailsCommand

    /**
     * Takes the same CustomizeFoodArgs type as NavigateToCustomizeFoodFragment but is a separate
     * variant, so a handler can route the two differently.
     */
    data class NavigateToEditFood(val args: CustomizeFoodArgs) : MacroTrackerItemDetailsCommand

}
