/*
 * Defines the one action the support confirmation screen sends: the OK button press.
 */
package com.velrodor.feature.supportconfirmation.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction

sealed class SupportConfirmationAction : ViewAction {
    object OnOkButtonClicked : SupportConfirmationAction()
}
