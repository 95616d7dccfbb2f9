/*
 * Turns user actions from the what's-new screen into one-off navigation commands. onAction
 * dispatches each action. A button click maps the type inside WhatsNewArgs to a command posted
 * through postDisposableCommands, while OnScreenStarted is accepted and ignored.
 */
package com.velrodor.feature.whats_new

import com.velrodor.base.datasource.preferences.AppStorage
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.feature.calculatemymacros.parent.model.CalculateMyMacrosArgs
import com.velrodor.feature.calculatemymacros.parent.model.CalculateMyMacrosContext
import com.velrodor.feature.whats_new.interaction.WhatsNewAction
import com.velrodor.feature.whats_new.interaction.WhatsNewCommand
import com.velrodor.feature.whats_new.model.WhatsNewArgs
import com.velrodor.feature.whats_new.model.WhatsNewType

class WhatsNewViewModel(
  private val appStorage: AppStorage
) : InteractionViewModel<WhatsNewCommand, WhatsNewAction>() {

  override fun onAction(action: WhatsNewAction) {
    when (action) {
      is WhatsNewAction.OnButtonClicked -> onButtonClicked(action.args)
      WhatsNewAction.OnScreenStarted -> {}
    }
  }

  /**
   * The when is used as an expression, so it must cover every WhatsNewType, and adding a type will
   * not compile until it gets a branch here.
   */
  private fun onButtonClicked(args: WhatsNewArgs) = postDisposableCommands(
      when (args.type) {
        // TRY_IT_NOW opens the macro tracker with no arguments.
        WhatsNewType.TRY_IT_NOW ->
          WhatsNewCommand.NavigateToMacroTrackerFragment

        // Both calculate cases open the same screen and differ only in the
        // CalculateMyMacrosContext they pass, WHATS_NEW_CALCULATE here and MACRO_TRACKER below.
        WhatsNewType.CALCULATE_MY_MACROS ->
          WhatsNewCommand.NavigateToCalculateMyMacrosFragment(
              CalculateMyMacrosArgs(CalculateMyMacrosContext.WHATS_NEW_CALCULATE))

        WhatsNewType.MACRO_TRACKER ->
          WhatsNewCommand.NavigateToCalculateMyMacrosFragment(
              CalculateMyMacrosArgs(CalculateMyMacrosContext.MACRO_TRACKER))
      }
  )
}
