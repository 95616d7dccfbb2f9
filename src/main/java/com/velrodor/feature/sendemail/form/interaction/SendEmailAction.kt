/*
 * Lists the user events the send-email form view model handles.
 */
package com.velrodor.feature.sendemail.form.interaction

import com.velrodor.base.form.model.FormUpdate
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.sendemail.form.validation.SendEmailInput

sealed class SendEmailAction : ViewAction {

    /** User actions */
    object SendClicked : SendEmailAction()
    /**
     * Back leads straight to navigation, while send goes through validation first.
     */
    object BackClicked : SendEmailAction()

    /** Form events */
    data class FormUpdated(val update: FormUpdate<SendEmailInput>) : SendEmailAction()
}
