/*
 * Models the feedback screen's only user action: sending feedback with optional, possibly null
 * description text.
 */
package com.velrodor.feature.accountdeletion.feedback.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction

sealed class AccountDeletionFeedbackAction: ViewAction {
    data class OnSendFeedbackClick(val description: String?): AccountDeletionFeedbackAction()
}
