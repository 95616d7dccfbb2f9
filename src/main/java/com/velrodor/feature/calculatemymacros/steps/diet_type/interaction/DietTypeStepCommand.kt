/*
 * Defines the closed set of ViewCommand values for the diet type step: triggers for validating the
 * form and resolving the next step, validation and snackbar rendering, and setup of the switch and
 * of the ketogenic and low carb layouts.
 */
package com.velrodor.feature.calculatemymacros.steps.diet_type.interaction

import com.velrodor.base.datasource.preferences.calculate_my_macros.LowCarbTypeValues
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.ui.view.buttonswitch.SelectedButton
import com.velrodor.base.validator.FormValidation
import com.velrodor.feature.calculatemymacros.steps.diet_type.validation.DietTypeStepInput

sealed class DietTypeStepCommand : ViewCommand {

    object ValidateForm : DietTypeStepCommand()

    object ResolveNextStep : DietTypeStepCommand()

    data class RenderValidations(val validations: List<FormValidation<DietTypeStepInput>>) : DietTypeStepCommand()

    /**
     * The message is an Int rather than text.
     */
    data class ShowSnackbar(val message: Int) : DietTypeStepCommand()

    data class SetupDietTypeButtonSwitch(val selectedButton: SelectedButton) : DietTypeStepCommand()

    /**
     * netCarbs is a whole number and proteinRatio is a fraction, the same types as the matching
     * slider actions.
     */
    data class SetupKetogenicLayout(val netCarbs: Int, val proteinRatio: Float) : DietTypeStepCommand()

    /**
     * This object has no fields, unlike SetupLowCarbLayout, which carries a full
     * LowCarbTypeValues.
     */
    object CollectedLowCarbSlidersData : DietTypeStepCommand()

    data class SetupLowCarbLayout(val lowCarbValues: LowCarbTypeValues) : DietTypeStepCommand()
}
