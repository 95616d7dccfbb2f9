/*
 * Commands sent toward the view, as ViewCommand subclasses: toggling a progress bar, showing an
 * error, three navigations and a request for entered macros.
 */
package com.velrodor.feature.mymacrosentermanually.interaction

import com.velrodor.base.datasource.model.mymacros.NetworkMyMacros
import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand

sealed class MyMacrosEnterManuallyCommand : ViewCommand {

    data class ChangeProgressBarVisible(val isVisible: Boolean) : MyMacrosEnterManuallyCommand()

    /**
     * The message is an RString, not a plain String.
     */
    data class ShowErrorSnackbar(val message: RString) : MyMacrosEnterManuallyCommand()

    object NavigateUp : MyMacrosEnterManuallyCommand()

    object NavigateToMacrosHelpFragment : MyMacrosEnterManuallyCommand()

    object GetEnteredMacros : MyMacrosEnterManuallyCommand()

    /**
     * Navigation carrying a NetworkMyMacros as its only payload.
     */
    data class NavigateToMyMacrosFragment(
        val networkMyMacros: NetworkMyMacros
    ) : MyMacrosEnterManuallyCommand()
}
