/*
 * Defines the closed set of one-off commands that the customize-food screen's view model can send
 * to its view. These cover messages, dialogs, navigation and pops back, filling form fields, and
 * showing validation results. Payload-free cases are singleton objects, while cases that carry
 * data are data classes.
 */
package com.velrodor.feature.customize_meal.food.interaction

import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.validator.FormValidation
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.customize_meal.food.validation.CustomizeFoodInput
import com.velrodor.feature.save_food_or_recipe.model.SaveFoodOrRecipeArgs

/**
 * Being sealed, a `when` expression over these commands must cover every subtype, so adding one
 * makes such handlers fail to compile until it is handled.
 */
sealed class CustomizeFoodCommand : ViewCommand {
    data class ShowSnackbar(val message: RString) : CustomizeFoodCommand()

    data class ShowBottomDialog(val isCustomFood: Boolean) : CustomizeFoodCommand()
    /**
     * Each object has exactly one instance, so comparing these commands means comparing
     * references, not fields.
     */
    object ShowNutritionAllZerosWarning : CustomizeFoodCommand()
    object ShowFoodAlert : CustomizeFoodCommand()
    object ShowDialogReplaceCustomizedMeal : CustomizeFoodCommand()
    data class NavigateToSaveFoodOrRecipeFragment(val args: SaveFoodOrRecipeArgs) :
        CustomizeFoodCommand()

    data class NavigateToAddMeal(val args: AddMealArgs) : CustomizeFoodCommand()
    object ValidateForm : CustomizeFoodCommand()
    data class PopulateAmount(val amount: String) : CustomizeFoodCommand()

    data class PopulateInputs(
        val name: String,
        val amount: String,
        val unit: String,
        val note: String = ""
    ) : CustomizeFoodCommand()

    data class SaveUpdatesMealPlan(val mealPlan: NetworkMealPlan) : CustomizeFoodCommand()
    object PopToMealPlan : CustomizeFoodCommand()
    object PopToMacroTracker : CustomizeFoodCommand()
    /**
     * Carries the whole list of results at once, each typed by the form's input kind.
     */
    data class RenderValidations(
        val validations: List<FormValidation<CustomizeFoodInput>>
    ) : CustomizeFoodCommand()

    data class SaveResult(val title: String) : CustomizeFoodCommand()

    object ShowSnackbarWithDuplicatedTitle : CustomizeFoodCommand()

    object NavigateBack : CustomizeFoodCommand()

}
