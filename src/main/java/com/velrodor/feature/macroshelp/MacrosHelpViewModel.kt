/*
 * Turns each screen action into commands for the fragment: ScreenStarted becomes SubmitList with
 * the delegates from MacrosHelpDelegateManager, and BackClicked becomes NavigateBack.
 * HeaderClicked becomes AnimateToPosition. The view model keeps no state of its own, and each
 * action is handled on its own.
 */
package com.velrodor.feature.macroshelp

import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.feature.macroshelp.interaction.MacrosHelpAction
import com.velrodor.feature.macroshelp.interaction.MacrosHelpCommand

internal class MacrosHelpViewModel(private val delegateManager: MacrosHelpDelegateManager) :
    InteractionViewModel<MacrosHelpCommand, MacrosHelpAction>() {

    override fun onAction(action: MacrosHelpAction) {
        when (action) {
            MacrosHelpAction.ScreenStarted -> {
                postCommands(MacrosHelpCommand.SubmitList(delegateManager.getDelegates()))
            }
            MacrosHelpAction.BackClicked -> {
                postDisposableCommands(MacrosHelpCommand.NavigateBack)
            }
            is MacrosHelpAction.HeaderClicked -> {
                // The scroll target is the header's itemId converted to Int, so it only lands on
                // that header when item ids match list positions.
                postDisposableCommands(
                    MacrosHelpCommand.AnimateToPosition(action.item.itemId.toInt())
                )
            }
        }
    }
}
