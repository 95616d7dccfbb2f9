/*
 * User events the contact-form screen passes to ContactFormViewModel.onAction; field edits carry a
 * FormUpdate, while both clicks carry no data.
 */
package com.velrodor.feature.contactform.interaction

import com.velrodor.base.form.model.FormUpdate
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.contactform.validator.ContactFormInput

sealed class ContactFormAction: ViewAction {

    object OnLeftToolbarIconClicked : ContactFormAction()

    object OpenHelpRequestButtonClicked : ContactFormAction()

    data class FormUpdated(val updates: FormUpdate<ContactFormInput>) : ContactFormAction()

}
