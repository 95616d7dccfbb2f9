/*
 * Routes each form validation result for the customize-food input to the view model's
 * observeInputValidations, adding no logic or state of its own.
 */
package com.velrodor.feature.customize_meal.food

import com.velrodor.base.validator.FormValidationResult
import com.velrodor.feature.customize_meal.food.validation.CustomizeFoodInput

internal class ObserveInputValidationsFunction(
    private val viewModel: CustomizeFoodViewModel
) : Function1<FormValidationResult<CustomizeFoodInput>, Unit> {
    override fun invoke(result: FormValidationResult<CustomizeFoodInput>) {
        viewModel.observeInputValidations(result)
    }
}
