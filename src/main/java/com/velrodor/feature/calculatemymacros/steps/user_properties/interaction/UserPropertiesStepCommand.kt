/*
 * Sealed ViewCommand instructions for the user-properties step, from validating the form and
 * setting up each input section to showing a snackbar and resolving the next step. Weight and
 * height setups carry values in both unit systems plus the chosen UnitOfMeasurement.
 */
package com.velrodor.feature.calculatemymacros.steps.user_properties.interaction

import androidx.annotation.StringRes
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.ui.view.buttonswitch.SelectedButton
import com.velrodor.base.validator.FormValidation
import com.velrodor.feature.calculatemymacros.model.UnitOfMeasurement
import com.velrodor.feature.calculatemymacros.steps.user_properties.validation.UserPropertiesStepInput

sealed class UserPropertiesStepCommand : ViewCommand {

    object ValidateForm : UserPropertiesStepCommand()

    data class SetupAgeSection(val age: Int) : UserPropertiesStepCommand()

    /**
     * Both weight values are whole numbers, so no fractional kilograms or pounds can be passed.
     */
    data class SetupWeightSection(val unitOfMeasurement: UnitOfMeasurement, val weightKilo: Int, val weightPounds: Int) : UserPropertiesStepCommand()

    data class SetupHeightSection(
        val unitOfMeasurement: UnitOfMeasurement,
        val heightCentimeters: Int,
        val heightFeet: Int,
        val heightInches: Int
    ) : UserPropertiesStepCommand()

    data class SetupUnitOfMeasurementSection(val selectedButton: SelectedButton) : UserPropertiesStepCommand()

    data class SetupGenderSection(val selectedButton: SelectedButton) : UserPropertiesStepCommand()

    data class RenderValidations(val validations: List<FormValidation<UserPropertiesStepInput>>) : UserPropertiesStepCommand()

    data class ShowSnackbar(@StringRes val messageRes: Int) : UserPropertiesStepCommand()

    object ResolveNextStep : UserPropertiesStepCommand()

}
