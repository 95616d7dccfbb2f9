/*
 * Backs the one-time "what's new" screen by recording in AppStorage that it was shown and by
 * turning UI actions into commands. Both shown-flags are written as soon as the view model is
 * created. OnScreenStarted writes the fragment flag again. Cancel emits a command to go to the
 * macro tracker.
 */
package com.velrodor.feature.whats_new.onetime

import com.velrodor.base.datasource.preferences.AppStorage
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.feature.whats_new.onetime.interaction.WhatsNewOneTimeAction
import com.velrodor.feature.whats_new.onetime.interaction.WhatsNewOneTimeCommand

class WhatsNewOneTimeViewModel(
  private val appStorage: AppStorage
) : InteractionViewModel<WhatsNewOneTimeCommand, WhatsNewOneTimeAction>() {

  // Opening this screen marks both "what's new" screens as already shown.
  init {
    appStorage.whatsNewFragmentHasBeenShown()
    appStorage.whatsNewCookBookHasBeenShown()
  }

  override fun onAction(action: WhatsNewOneTimeAction) {
    when (action) {
      // The same flag was already set in init, so this repeats the write on every start.
      WhatsNewOneTimeAction.OnScreenStarted -> appStorage.whatsNewFragmentHasBeenShown()
      WhatsNewOneTimeAction.OnCancelClicked -> onCancelClicked()
    }
  }

  private fun onCancelClicked() {
    // The view model only posts the command; whoever observes its commands performs the
    // navigation.
    postDisposableCommands(WhatsNewOneTimeCommand.NavigateToMacroTrackerFragment)
  }
}
