/*
 * Lists the user events the support screen sends to its view model, including results that come
 * back from the view after compressing an image or formatting the message.
 */
package com.velrodor.feature.support.interaction

import com.velrodor.base.form.model.FormUpdate
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.delegates.screenshot.UiScreenshot
import com.velrodor.feature.support.validator.SupportInput
import java.io.File

sealed class SupportAction : ViewAction {

    object OnLeftToolbarIconClicked : SupportAction()

    data class FormUpdated(val updates: FormUpdate<SupportInput>) : SupportAction()

    data class OnScreenshotClicked(val item: UiScreenshot) : SupportAction()

    data class OnScreenshotRemoveIconClicked(val item: UiScreenshot) : SupportAction()

    /**
     * Carries an already compressed file, which is appended to the attachments.
     */
    data class ImageWasCompressed(val image: File) : SupportAction()

    object OnSendContactFormButtonClicked : SupportAction()

    /**
     * Its details replace the form's details before sending.
     */
    data class OnMessageFormatted(val details: String) : SupportAction()
}
