/*
 * Declares the closed set of one-off view commands for the recipe customization screen, each a
 * ViewCommand. Payload-free actions are singleton objects, while data classes carry navigation
 * args, validation results, a message, a title or a meal plan. Because the hierarchy is sealed, a
 * `when` over it can be exhaustive, so adding a subclass forces every such handler to cover it.
 */
package com.velrodor.feature.customize_meal.recipe.interaction

import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.validator.FormValidation
import com.velrodor.feature.addingredient.model.AddIngredientArgs
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.customize_meal.recipe.validation.CustomizeRecipeInput
import com.velrodor.feature.customize_meal.recipe.validation.CustomizeRecipeInputModel
import com.velrodor.feature.save_food_or_recipe.model.SaveFoodOrRecipeArgs

sealed class CustomizeRecipeCommand : ViewCommand {

    object NavigateBack : CustomizeRecipeCommand()

    data class PopulateInputs(
        val inputModel: CustomizeRecipeInputModel
    ) : CustomizeRecipeCommand()

    object ValidateForm : CustomizeRecipeCommand()

    data class RenderValidations(
        val validations: List<FormValidation<CustomizeRecipeInput>>
    ) : CustomizeRecipeCommand()

    data class ShowSnackbar(val message: RString) : CustomizeRecipeCommand()

    /**
     * Unlike ShowSnackbar, this carries no RString, so the command itself supplies no message
     * text.
     */
    object ShowSnackbarWithDuplicatedTitle : CustomizeRecipeCommand()

    data class SaveResult(val title: String) : CustomizeRecipeCommand()

    data class ShowBottomDialog(val isCustomRecipe: Boolean) : CustomizeRecipeCommand()

    data class NavigateToSaveFoodOrRecipeFragment(
        val args: SaveFoodOrRecipeArgs
    ) : CustomizeRecipeCommand()

    data class NavigateToAddStepFragment(val args: AddStepSource) : CustomizeRecipeCommand()

    data class NavigateToAddIngredientFragment(val args: AddIngredientArgs) : CustomizeRecipeCommand()

    /**
     * As a data class, two instances wrapping equal meal plans compare equal.
     */
    data class SaveUpdatesMealPlan(
        val mealPlan: NetworkMealPlan
    ) : CustomizeRecipeCommand()

    data class NavigateToAddMeal(val args: AddMealArgs) : CustomizeRecipeCommand()

    object ShowRecipeAlert : CustomizeRecipeCommand()

    object PopToMealPlan : CustomizeRecipeCommand()

    /**
     * The pop destination is chosen by which object is emitted, not by a parameter.
     */
    object PopToMacroTracker : CustomizeRecipeCommand()

    object ShowDialogReplaceCustomizedMeal : CustomizeRecipeCommand()
}
