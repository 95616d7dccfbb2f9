package com.velrodor.feature.calculatemymacros.steps.diet_type

import com.velrodor.R
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.preferences.calculate_my_macros.CalculateMyMacrosStorage
import com.velrodor.base.datasource.preferences.calculate_my_macros.LowCarbTypeValues
import com.velrodor.base.form.model.FormUpdate
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.view.buttonswitch.SelectedButton
import com.velrodor.base.validator.FormValidationResult
import com.velrodor.feature.calculatemymacros.model.DietType
import com.velrodor.feature.calculatemymacros.parent.model.NavigationButtonDirection
import com.velrodor.feature.calculatemymacros.steps.diet_type.interaction.DietTypeStepAction
import com.velrodor.feature.calculatemymacros.steps.diet_type.interaction.DietTypeStepCommand
import com.velrodor.feature.calculatemymacros.steps.diet_type.validation.DietTypeStepInput
import com.velrodor.feature.calculatemymacros.steps.diet_type.validation.DietTypeStepInputValidator
import com.velrodor.feature.userdata.UserSubscriptionPlan

class DietTypeStepViewModel(
    private val inputValidator: DietTypeStepInputValidator,
    private val calculateMyMacrosStorage: CalculateMyMacrosStorage,
    private val userDataStorage: UserDataStorage
) : InteractionViewModel<DietTypeStepCommand, DietTypeStepAction>() {

    fun getUserLevel(): UserSubscriptionPlan = userDataStorage.subscriptionPlan

    init {
        observe(inputValidator.validations, ::observeInputValidations)
    }

    override fun onAction(action: DietTypeStepAction) {
        // Slider changes write to storage right away, one field at a time, with no check on the
        // total; the sum is checked only when NEXT is pressed.
        when (action) {
            is DietTypeStepAction.InputUpdated -> inputUpdated(action.updates)
            DietTypeStepAction.OnViewCreated -> onViewCreated()
            DietTypeStepAction.OnResume -> onResume()
            is DietTypeStepAction.OnDietTypeButtonSwitched -> onDietTypeButtonSwitched(action.selectedButton)
            is DietTypeStepAction.OnLowCarbSlidersDataCollected -> validateSliders(action.fat, action.protein, action.carb)
            is DietTypeStepAction.OnNavigationButtonClicked -> onNavigationButtonClicked(action.direction)
            is DietTypeStepAction.OnCarbPercentSliderValueChanged -> calculateMyMacrosStorage.lowCarbValues = calculateMyMacrosStorage.lowCarbValues.copy(carb = action.value)
            is DietTypeStepAction.OnFatPercentSliderValueChanged -> calculateMyMacrosStorage.lowCarbValues = calculateMyMacrosStorage.lowCarbValues.copy(fat = action.value)
            is DietTypeStepAction.OnProteinPercentSliderValueChanged -> calculateMyMacrosStorage.lowCarbValues = calculateMyMacrosStorage.lowCarbValues.copy(protein = action.value)
            is DietTypeStepAction.OnProteinRatioSliderValueChanged -> calculateMyMacrosStorage.proteinRatio = action.value
        }
    }

    private fun onNavigationButtonClicked(direction: NavigationButtonDirection) {
        when (direction) {
            NavigationButtonDirection.PREVIOUS -> postDisposableCommands(DietTypeStepCommand.ResolveNextStep)
            NavigationButtonDirection.NEXT -> {
                when (calculateMyMacrosStorage.dietType) {
                    // Both branches finish elsewhere. Ketogenic waits for the form result in
                    // observeInputValidations, and low carb waits for the view to send
                    // OnLowCarbSlidersDataCollected back.
                    DietType.KETOGENIC -> postDisposableCommands(DietTypeStepCommand.ValidateForm)
                    DietType.LOW_CARB -> postDisposableCommands(DietTypeStepCommand.CollectedLowCarbSlidersData)
                }
            }
            else -> {}
        }
    }

    private fun onResume() {
        // Only the ketogenic layout is rebuilt on resume; the low-carb layout is set up just on
        // view creation or on switching.
        if (calculateMyMacrosStorage.dietType == DietType.KETOGENIC) {
            postDisposableCommands(DietTypeStepCommand.SetupKetogenicLayout(calculateMyMacrosStorage.netCarbs, calculateMyMacrosStorage.proteinRatio))
        }
    }

    private fun onViewCreated() {
        when (calculateMyMacrosStorage.dietType) {
            DietType.KETOGENIC -> {
                // LEFT maps to ketogenic and RIGHT to low carb, the same as in
                // onDietTypeButtonSwitched.
                postDisposableCommands(
                    DietTypeStepCommand.SetupDietTypeButtonSwitch(SelectedButton.LEFT),
                    DietTypeStepCommand.SetupKetogenicLayout(calculateMyMacrosStorage.netCarbs, calculateMyMacrosStorage.proteinRatio)
                )
            }
            DietType.LOW_CARB -> {
                postDisposableCommands(
                    DietTypeStepCommand.SetupDietTypeButtonSwitch(SelectedButton.RIGHT),
                    DietTypeStepCommand.SetupLowCarbLayout(calculateMyMacrosStorage.lowCarbValues)
                )
            }
        }
    }

    private fun onDietTypeButtonSwitched(selectedButton: SelectedButton) {
        // The layout command is posted before the new diet type is stored, but it carries values
        // read at posting time, so the order does not change what it shows.
        calculateMyMacrosStorage.dietType = when (selectedButton) {
            SelectedButton.LEFT -> {
                postDisposableCommands(DietTypeStepCommand.SetupKetogenicLayout(calculateMyMacrosStorage.netCarbs, calculateMyMacrosStorage.proteinRatio))
                DietType.KETOGENIC
            }
            SelectedButton.RIGHT -> {
                postDisposableCommands(DietTypeStepCommand.SetupLowCarbLayout(calculateMyMacrosStorage.lowCarbValues))
                DietType.LOW_CARB
            }
        }
    }

    private fun validateSliders(fat: Int, protein: Int, carb: Int) {
        // Only an exact total of 100 is accepted, e.g. 70 + 20 + 10; 70 + 20 + 5 shows the
        // snackbar and moves nowhere.
        if (fat + protein + carb == 100) {
            calculateMyMacrosStorage.lowCarbValues = LowCarbTypeValues(fat, protein, carb)
            postDisposableCommands(DietTypeStepCommand.ResolveNextStep)
        } else {
            postDisposableCommands(DietTypeStepCommand.ShowSnackbar(R.string.diet_type_sliders_values_error))
        }
    }

    private fun inputUpdated(updates: FormUpdate<DietTypeStepInput>) {
        inputValidator.submitFormUpdate(updates)
        // If reading or converting netCarbs throws (for example on blank or non-numeric input), 0
        // is stored instead, so storage always holds an Int. The model is read after submitting
        // the update, so it reflects this edit.
        calculateMyMacrosStorage.netCarbs = try {
            inputValidator.model.netCarbs.toInt()
        } catch (e: Exception) {
            0
        }
    }

    fun observeInputValidations(result: FormValidationResult<DietTypeStepInput>) {
        when (result) {
            is FormValidationResult.Single -> postDisposableCommands(DietTypeStepCommand.RenderValidations(result.validations))
            is FormValidationResult.Form -> {
                // A valid whole form advances the step. An invalid one shows the field errors and
                // a snackbar, while a single-field result only renders errors.
                when {
                    result.areValid -> postDisposableCommands(DietTypeStepCommand.ResolveNextStep)
                    !result.areValid -> {
                        postDisposableCommands(
                            DietTypeStepCommand.RenderValidations(result.validations),
                            DietTypeStepCommand.ShowSnackbar(R.string.error_validations_snackbar)
                        )
                    }
                }
            }
        }
    }
}
