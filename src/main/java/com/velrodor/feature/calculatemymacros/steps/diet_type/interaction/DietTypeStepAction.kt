/*
 * Defines the closed set of ViewAction events for the diet type step: lifecycle signals,
 * navigation clicks, form input updates, the diet type switch and slider moves. Because the class
 * is sealed, a when over these cases can be exhaustive without an else branch.
 */
package com.velrodor.feature.calculatemymacros.steps.diet_type.interaction

import com.velrodor.base.form.model.FormUpdate
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.view.buttonswitch.SelectedButton
import com.velrodor.feature.calculatemymacros.parent.model.NavigationButtonDirection
import com.velrodor.feature.calculatemymacros.steps.diet_type.validation.DietTypeStepInput

sealed class DietTypeStepAction : ViewAction {

    object OnViewCreated : DietTypeStepAction()

    object OnResume : DietTypeStepAction()

    data class OnNavigationButtonClicked(val direction: NavigationButtonDirection) : DietTypeStepAction()

    data class InputUpdated(val updates: FormUpdate<DietTypeStepInput>) : DietTypeStepAction()

    data class OnDietTypeButtonSwitched(val selectedButton: SelectedButton) : DietTypeStepAction()

    /**
     * Carries all three low carb slider values together as whole numbers, unlike the single-value
     * slider actions below.
     */
    data class OnLowCarbSlidersDataCollected(val fat: Int, val protein: Int, val carb: Int) : DietTypeStepAction()

    data class OnFatPercentSliderValueChanged(val value: Int) : DietTypeStepAction()

    data class OnCarbPercentSliderValueChanged(val value: Int) : DietTypeStepAction()

    data class OnProteinPercentSliderValueChanged(val value: Int) : DietTypeStepAction()

    /**
     * This is the only slider action with a Float value; the percent sliders above report Int.
     */
    data class OnProteinRatioSliderValueChanged(val value: Float) : DietTypeStepAction()
}
