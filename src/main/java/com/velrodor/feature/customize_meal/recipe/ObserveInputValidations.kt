/*
 * Feeds each form validation result for the customize-recipe input to the view model, using the
 * same function-value pattern as the request observers.
 */
package com.velrodor.feature.customize_meal.recipe

import com.velrodor.base.validator.FormValidationResult
import com.velrodor.feature.customize_meal.recipe.validation.CustomizeRecipeInput

internal class ObserveInputValidations(
    private val viewModel: CustomizeRecipeViewModel
) : (FormValidationResult<CustomizeRecipeInput>) -> Unit {
    override fun invoke(formValidation: FormValidationResult<CustomizeRecipeInput>) {
        viewModel.observeInputValidations(formValidation)
    }
}
