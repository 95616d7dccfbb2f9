/*
 * One-off effects sent to the water settings screen: navigate up, or show an error snackbar with a
 * message.
 */
package com.velrodor.feature.water.settings.interaction

import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand

sealed class WaterSettingsCommand : ViewCommand {
    object NavigateUp : WaterSettingsCommand()
    data class ShowErrorSnackbar(val message: RString) : WaterSettingsCommand()
}
