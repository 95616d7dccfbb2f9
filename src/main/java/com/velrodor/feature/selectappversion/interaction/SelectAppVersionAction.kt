/*
 * Lists the inputs a version-selection screen sends to its view model: view creation, and taps on
 * the free and premium options.
 */
package com.velrodor.feature.selectappversion.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction

sealed class SelectAppVersionAction : ViewAction {

    data class OnViewCreated(val areNotificationsEnabled: Boolean) : SelectAppVersionAction()

    object OnFreeVersionClicked : SelectAppVersionAction()

    object OnGoPremiumClicked : SelectAppVersionAction()

}
