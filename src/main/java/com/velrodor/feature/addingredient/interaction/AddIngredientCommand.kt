/*
 * One-shot commands for the add-ingredient screen, expressed as a closed set so every case can be
 * matched exhaustively. The objects carry no data and cover navigation, layout rendering and form
 * validation; the data classes carry a snackbar message, a result to save, an ingredient to fill
 * the inputs, or per-input validation outcomes.
 */
package com.velrodor.feature.addingredient.interaction

import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.ui.delegates.ingredient.UiIngredient
import com.velrodor.base.validator.FormValidation
import com.velrodor.feature.addingredient.model.AddIngredientResult
import com.velrodor.feature.addingredient.validation.AddIngredientInput

sealed class AddIngredientCommand : ViewCommand {
    object NavigateUp : AddIngredientCommand()
    object PopToCreateFood : AddIngredientCommand()
    object PopToCreateRecipe : AddIngredientCommand()
    data class ShowSnackbar(val message: RString) : AddIngredientCommand()
    /**
     * Carries the Parcelable AddIngredientResult, so the chosen ingredient and its args can be
     * handed back as a fragment result.
     */
    data class SaveFragmentResult(val ingredient: AddIngredientResult) :
        AddIngredientCommand()

    data class PopulateInputs(val ingredient: UiIngredient) : AddIngredientCommand()
    object RenderLayout : AddIngredientCommand()
    data class RenderValidations(val validations: List<FormValidation<AddIngredientInput>>) :
        AddIngredientCommand()

    object ValidateForm : AddIngredientCommand()
}
