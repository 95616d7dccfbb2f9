/*
 * User events from the water settings screen, sent as ViewActions: toolbar back, drink size
 * choice, picker capacity result, goal slider change, reset and save.
 */
package com.velrodor.feature.water.settings.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.water.add.model.Container
import com.velrodor.feature.water.settings_picker.model.WaterSettingsPickerResult

sealed class WaterSettingsAction : ViewAction {
    object OnLeftToolbarIconClicked : WaterSettingsAction()
    data class OnDrinkSizeSelected(val drinksSize: Container): WaterSettingsAction()

    data class OnCapacityChanged(val result: WaterSettingsPickerResult): WaterSettingsAction()

    /**
     * Carries the slider's current goal as an integer.
     */
    data class OnDailyGoalSliderValueChanged(val value: Int): WaterSettingsAction()

    object OnResetToDefaultButtonClicked : WaterSettingsAction()

    object OnSaveButtonClicked : WaterSettingsAction()
}
