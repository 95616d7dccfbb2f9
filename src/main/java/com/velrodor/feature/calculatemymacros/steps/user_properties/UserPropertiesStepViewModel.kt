/*
 * Runs the user-properties step of a macros calculator, using CalculateMyMacrosStorage as the
 * saved state for this step. When the view is created, the stored gender, age, unit system, height
 * and weight are sent to the view as setup commands. Each later edit goes to the input validator
 * first and is then written back to storage. The validator's result stream is subscribed to at
 * construction. A per-field result only renders errors, while a whole-form result either resolves
 * the next step or shows errors with a snackbar.
 */
package com.velrodor.feature.calculatemymacros.steps.user_properties

import com.velrodor.R
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.preferences.calculate_my_macros.CalculateMyMacrosStorage
import com.velrodor.base.form.model.FormUpdate
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.view.buttonswitch.SelectedButton
import com.velrodor.base.validator.FormValidationResult
import com.velrodor.feature.calculatemymacros.model.Gender
import com.velrodor.feature.calculatemymacros.model.UnitOfMeasurement
import com.velrodor.feature.calculatemymacros.parent.model.NavigationButtonDirection
import com.velrodor.feature.calculatemymacros.steps.user_properties.interaction.UserPropertiesStepAction
import com.velrodor.feature.calculatemymacros.steps.user_properties.interaction.UserPropertiesStepCommand
import com.velrodor.feature.calculatemymacros.steps.user_properties.validation.UserPropertiesStepInput
import com.velrodor.feature.calculatemymacros.steps.user_properties.validation.UserPropertiesStepInputValidator
import com.velrodor.feature.userdata.UserSubscriptionPlan

class UserPropertiesStepViewModel(
    private val inputValidator: UserPropertiesStepInputValidator,
    private val calculateMyMacrosStorage: CalculateMyMacrosStorage,
    private val userDataStorage: UserDataStorage
) : InteractionViewModel<UserPropertiesStepCommand, UserPropertiesStepAction>() {

    /**
     * Read from userDataStorage on every access, not cached here.
     */
    val userLevel: UserSubscriptionPlan
        get() = userDataStorage.subscriptionPlan

    init {
        // Subscribed in init, so validation results emitted during this view model's life reach
        // observeInputValidations.
        observe(inputValidator.validations, ::observeInputValidations)
    }

    override fun onAction(action: UserPropertiesStepAction) {
        when (action) {
            UserPropertiesStepAction.OnViewCreated -> onViewCreated()
            is UserPropertiesStepAction.InputUpdated -> inputUpdated(action.updates)
            is UserPropertiesStepAction.OnUnitOfMeasurementButtonSwitched -> onUnitOfMeasurementButtonSwitched(
                action.selectedButton
            )
            is UserPropertiesStepAction.OnGenderButtonSwitched -> onGenderButtonSwitched(action.selectedButton)
            is UserPropertiesStepAction.OnNavigationButtonClicked -> onNavigationButtonClicked(action.direction)
        }
    }

    private fun onNavigationButtonClicked(direction: NavigationButtonDirection) {
        when (direction) {
            // NEXT does not advance directly: it only posts ValidateForm, and moving on waits for
            // a valid form result in observeInputValidations. Other directions are ignored.
            NavigationButtonDirection.NEXT -> postDisposableCommands(UserPropertiesStepCommand.ValidateForm)
            else -> {
            }
        }
    }

    private fun onViewCreated() {
        // Female maps to the left button and male to the right; this mapping must stay the mirror
        // of onGenderButtonSwitched.
        val gender = when (calculateMyMacrosStorage.gender) {
            Gender.MALE -> SelectedButton.RIGHT
            Gender.FEMALE -> SelectedButton.LEFT
        }
        // US maps to the left button and metric to the right, matching
        // onUnitOfMeasurementButtonSwitched.
        val unitOfMeasurement = when (calculateMyMacrosStorage.unitOfMeasurement) {
            UnitOfMeasurement.US -> SelectedButton.LEFT
            UnitOfMeasurement.METRIC -> SelectedButton.RIGHT
        }
        // The height and weight commands carry the values for both unit systems plus the current
        // unit, so the view can decide which fields to fill.
        postDisposableCommands(
            UserPropertiesStepCommand.SetupGenderSection(gender),
            UserPropertiesStepCommand.SetupAgeSection(calculateMyMacrosStorage.age),
            UserPropertiesStepCommand.SetupUnitOfMeasurementSection(unitOfMeasurement),
            UserPropertiesStepCommand.SetupHeightSection(
                calculateMyMacrosStorage.unitOfMeasurement,
                calculateMyMacrosStorage.heightCentimeters,
                calculateMyMacrosStorage.heightFeet,
                calculateMyMacrosStorage.heightInches
            ),
            UserPropertiesStepCommand.SetupWeightSection(
                calculateMyMacrosStorage.unitOfMeasurement,
                calculateMyMacrosStorage.weightKilo,
                calculateMyMacrosStorage.weightPounds
            )
        )
    }

    private fun onGenderButtonSwitched(selectedButton: SelectedButton) {
        calculateMyMacrosStorage.gender = when (selectedButton) {
            SelectedButton.LEFT -> Gender.FEMALE
            SelectedButton.RIGHT -> Gender.MALE
        }
    }

    private fun onUnitOfMeasurementButtonSwitched(selectedButton: SelectedButton) {
        // The other system's stored data is cleared before the new unit is set, through
        // clearMetricData or clearUsData. No conversion is made, so switching from metric to US
        // does not turn centimeters into feet.
        calculateMyMacrosStorage.unitOfMeasurement = when (selectedButton) {
            SelectedButton.LEFT -> {
                calculateMyMacrosStorage.clearMetricData()
                UnitOfMeasurement.US
            }
            SelectedButton.RIGHT -> {
                calculateMyMacrosStorage.clearUsData()
                UnitOfMeasurement.METRIC
            }
        }
        // Only height and weight are re-sent so the view rebuilds those fields for the new unit;
        // gender and age are left as they are.
        postDisposableCommands(
            UserPropertiesStepCommand.SetupHeightSection(
                calculateMyMacrosStorage.unitOfMeasurement,
                calculateMyMacrosStorage.heightCentimeters,
                calculateMyMacrosStorage.heightFeet,
                calculateMyMacrosStorage.heightInches
            ),
            UserPropertiesStepCommand.SetupWeightSection(
                calculateMyMacrosStorage.unitOfMeasurement,
                calculateMyMacrosStorage.weightKilo,
                calculateMyMacrosStorage.weightPounds
            )
        )
    }

    private fun inputUpdated(updates: FormUpdate<UserPropertiesStepInput>) {
        // The validator is updated first because the values stored below are read back from its
        // model.
        inputValidator.submitFormUpdate(updates)
        // Unparsable input is stored as 0
        calculateMyMacrosStorage.age = try {
            // For example "25.5" makes toInt throw a NumberFormatException, so age becomes 0.
            inputValidator.model.age.toInt()
        } catch (e: Exception) {
            0
        }
        // The model's height field means feet in US mode and centimeters in metric mode, and
        // inches is used only for US. Only the current unit's storage fields are written, and the
        // other unit's values stay unchanged.
        when (calculateMyMacrosStorage.unitOfMeasurement) {
            UnitOfMeasurement.US -> {
                calculateMyMacrosStorage.heightInches = try {
                    inputValidator.model.inches.toInt()
                } catch (e: Exception) {
                    0
                }
                calculateMyMacrosStorage.heightFeet = try {
                    inputValidator.model.height.toInt()
                } catch (e: Exception) {
                    0
                }
            }
            UnitOfMeasurement.METRIC -> {
                calculateMyMacrosStorage.heightCentimeters = try {
                    inputValidator.model.height.toInt()
                } catch (e: Exception) {
                    0
                }
            }
        }
        when (calculateMyMacrosStorage.unitOfMeasurement) {
            // The same weight field holds pounds in US mode and kilograms in metric mode.
            UnitOfMeasurement.US -> calculateMyMacrosStorage.weightPounds = try {
                inputValidator.model.weight.toInt()
            } catch (e: Exception) {
                0
            }
            UnitOfMeasurement.METRIC -> calculateMyMacrosStorage.weightKilo = try {
                inputValidator.model.weight.toInt()
            } catch (e: Exception) {
                0
            }
        }
    }

    private fun observeInputValidations(
        result: FormValidationResult<UserPropertiesStepInput>
    ) {
        // Single results only render field errors. A Form result decides whether the step may be
        // left.
        when (result) {
            is FormValidationResult.Single -> postDisposableCommands(
                UserPropertiesStepCommand.RenderValidations(result.validations)
            )
            is FormValidationResult.Form -> {
                val areValid = result.areValid
                // The two branches cover both boolean cases. When areValid is false, the errors
                // are rendered and the error snackbar is shown together.
                when {
                    areValid -> postDisposableCommands(UserPropertiesStepCommand.ResolveNextStep)
                    !areValid -> postDisposableCommands(
                        UserPropertiesStepCommand.RenderValidations(result.validations),
                        UserPropertiesStepCommand.ShowSnackbar(R.string.error_validations_snackbar)
                    )
                }
            }
        }
    }
}
