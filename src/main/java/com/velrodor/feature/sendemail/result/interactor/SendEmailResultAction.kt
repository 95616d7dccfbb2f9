/*
 * Defines the two user events, back and done clicks, as stateless singleton ViewAction objects.
 */
package com.velrodor.feature.sendemail.result.interactor

import com.velrodor.base.ui.components.viewmodel.ViewAction

sealed class SendEmailResultAction : ViewAction {
    object BackClicked : SendEmailResultAction()
    object DoneClicked : SendEmailResultAction()
}
