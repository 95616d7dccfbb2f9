/*
 * Lists the user actions the Go Premium view model handles; a click carries the screen's
 * GoPremiumArgs.
 */
package com.velrodor.feature.gopremium.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.gopremium.model.GoPremiumArgs

sealed class GoPremiumAction : ViewAction {
    data class OnGoPremiumButtonClicked(val args: GoPremiumArgs) : GoPremiumAction()
}
