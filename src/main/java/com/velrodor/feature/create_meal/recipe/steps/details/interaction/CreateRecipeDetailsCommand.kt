/*
 * Defines the closed set of one-shot commands that the recipe details step sends to its view
 * through the ViewCommand contract. They cover triggering and confirming form validation, showing
 * a snackbar, filling the inputs, showing validation results, and opening the add-ingredient,
 * ingredient-search or add-step screens, each carrying only the data that target needs.
 */
package com.velrodor.feature.create_meal.recipe.steps.details.interaction

import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.validator.FormValidation
import com.velrodor.feature.addingredient.model.AddIngredientArgs
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.create_meal.recipe.steps.details.form.CreateRecipeDetailsInputModel
import com.velrodor.feature.create_meal.recipe.steps.details.form.CreateRecipedDetailsInput
import com.velrodor.feature.search_ingredients.model.SearchIngredientsArgs

/**
 * Because the class is sealed, a when over these commands can cover every case without an else
 * branch.
 */
sealed class CreateRecipeDetailsCommand : ViewCommand {

    object ConfirmValidated : CreateRecipeDetailsCommand()

    object ValidateForm : CreateRecipeDetailsCommand()

    data class ShowSnackbar(val message: RString) : CreateRecipeDetailsCommand()

    data class PopulateInputs(val model: CreateRecipeDetailsInputModel) : CreateRecipeDetailsCommand()

    /**
     * Each FormValidation is typed by CreateRecipedDetailsInput, so results can be matched to
     * individual form inputs.
     */
    data class RenderValidations(val validation: List<FormValidation<CreateRecipedDetailsInput>>) :
        CreateRecipeDetailsCommand()

    data class NavigateToAddIngredientFragment(val args: AddIngredientArgs) :
        CreateRecipeDetailsCommand()

    data class NavigateToSearchIngredientsFragment(val args: SearchIngredientsArgs) :
        CreateRecipeDetailsCommand()

    data class NavigateToAddStepFragment(val source: AddStepSource) :
        CreateRecipeDetailsCommand()
}
