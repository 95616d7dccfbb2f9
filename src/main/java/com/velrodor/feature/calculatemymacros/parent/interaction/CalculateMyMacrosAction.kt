/*
 * Defines the events the macros calculator screen reports to its view model as a sealed hierarchy,
 * so handlers can match every case exhaustively; only the start and navigation events carry data.
 */
package com.velrodor.feature.calculatemymacros.parent.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.calculatemymacros.parent.model.CalculateMyMacrosArgs
import com.velrodor.feature.calculatemymacros.parent.model.NavigationButtonDirection

sealed class CalculateMyMacrosAction : ViewAction {

    data class OnScreenStarted(val args: CalculateMyMacrosArgs) : CalculateMyMacrosAction()

    object OnLeftToolbarIconClicked : CalculateMyMacrosAction()

    data class OnNavigationButtonClicked(val direction: NavigationButtonDirection) : CalculateMyMacrosAction()

    object OnBottomBeamLayoutClicked : CalculateMyMacrosAction()
}
