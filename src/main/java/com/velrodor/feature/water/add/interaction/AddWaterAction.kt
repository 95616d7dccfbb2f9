/*
 * Lists the user events the add-water screen reports: clicks on icons, the drink card and the add
 * button, liquid picker changes, and the amount text both as typed and when focus leaves.
 */
package com.velrodor.feature.water.add.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction

sealed class AddWaterAction : ViewAction {

    object OnBackIconClicked : AddWaterAction()

    object OnSettingsIconClicked : AddWaterAction()

    /**
     * Carries the picker's level as a Float, with no range check here.
     */
    data class OnLiquidPickerValueChanged(val liquidLevel: Float) : AddWaterAction()

    data class OnAmountEditTextValueChanged(val amount: String) : AddWaterAction()

    data class OnAmountEditTextLoseFocus(val amount: String) : AddWaterAction()

    object OnSelectedDrinkCardViewClicked : AddWaterAction()

    object OnAddToMacroTrackerButtonClicked : AddWaterAction()
}
