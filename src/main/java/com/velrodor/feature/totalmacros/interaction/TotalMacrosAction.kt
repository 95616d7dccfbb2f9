/*
 * Defines the view events the total-macros view model handles, here only the screen start with its
 * arguments.
 */
package com.velrodor.feature.totalmacros.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.totalmacros.model.TotalMacrosArgs

sealed class TotalMacrosAction : ViewAction {

    data class OnScreenStarted(val args: TotalMacrosArgs) : TotalMacrosAction()
}
