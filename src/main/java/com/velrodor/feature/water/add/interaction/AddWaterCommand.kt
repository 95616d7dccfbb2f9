/*
 * Lists the commands sent to the add-water screen: navigate back, show an error snackbar with a
 * message, or open water settings with its arguments.
 */
package com.velrodor.feature.water.add.interaction

import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.feature.water.settings.model.WaterSettingsArgs

sealed class AddWaterCommand : ViewCommand {

    object NavigateUp : AddWaterCommand()

    data class ShowErrorSnackbar(val message: RString) : AddWaterCommand()

    data class NavigateToWaterSettingsFragment(val args: WaterSettingsArgs) : AddWaterCommand()
}
