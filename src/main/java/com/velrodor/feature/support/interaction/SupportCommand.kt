/*
 * Defines the closed set of commands that a support screen's view model can send to its view: form
 * validation results, list items, progress, navigation, keyboard, image picker and error display.
 * Because the class is sealed, a `when` over these commands can be exhaustive.
 */
package com.velrodor.feature.support.interaction

import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.base.validator.FormValidation
import com.velrodor.feature.support.validator.SupportInput

sealed class SupportCommand : ViewCommand {
    data class RenderValidations(
        val validations: List<FormValidation<SupportInput>>
    ) : SupportCommand()

    /**
     * The two screenshot integers travel with the delegates, so the view gets the list and both
     * counts in one command.
     */
    data class RenderDelegates(
        val delegates: List<BaseDelegateItem>,
        val screenshotsSize: Int,
        val screenshotsMaxSize: Int
    ) : SupportCommand()

    /**
     * Payload-free commands are singletons, so a view matches them by identity.
     */
    object ValidateForm : SupportCommand()
    object OpenImagePicker : SupportCommand()
    object NavigateUp : SupportCommand()
    data class ChangeProgressBarVisibility(val isVisible: Boolean) : SupportCommand()
    /**
     * Only message is nullable.
     */
    data class FormatMessageDetails(
        val details: String,
        val errorCode: String,
        val url: String,
        val message: String?
    ) : SupportCommand()

    object NavigateToSupportConfirmationFragment : SupportCommand()
    object HideKeyboard : SupportCommand()
    data class RenderErrorHandler(val message: RString) : SupportCommand()
}
