/*
 * Inputs that the view sends to MyMacrosViewModel.onAction, covering screen lifecycle, data
 * changes and taps.
 */
package com.velrodor.feature.mymacros.interaction

import com.velrodor.base.datasource.model.mymacros.NetworkMyMacros
import com.velrodor.base.ui.components.viewmodel.ViewAction

sealed class MyMacrosAction : ViewAction {

    /* Screen */
    object OnScreenStarted : MyMacrosAction() {}

    /* Logic actions */
    data class MacrosWasChanged(val networkMyMacros: NetworkMyMacros) : MyMacrosAction()

    /* UI actions */
    object OnCalculateButtonClicked : MyMacrosAction()

    object OnManuallyEnterButtonClicked : MyMacrosAction()

    /**
     * Triggers the same reload as OnScreenStarted.
     */
    object OnRefreshSwiped : MyMacrosAction()

    /**
     * Leads to the macros help screen.
     */
    object OnBottomBeamLayoutClicked : MyMacrosAction()
}
