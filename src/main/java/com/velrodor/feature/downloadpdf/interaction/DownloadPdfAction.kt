/*
 * Events the PDF download screen sends as ViewAction values; OnScreenStarted and UriReceived carry
 * the DownloadPdfArgs context, and the rest are plain signals.
 */
package com.velrodor.feature.downloadpdf.interaction

import android.net.Uri
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.downloadpdf.model.DownloadPdfArgs

sealed class DownloadPdfAction : ViewAction {

    data class OnScreenStarted(
        val args: DownloadPdfArgs,
    ) : DownloadPdfAction()

    object PermissionGranted : DownloadPdfAction()

    /**
     * Carries the args again next to the uri, so this event holds both target and context by
     * itself.
     */
    data class UriReceived(
        val uri: Uri,
        val args: DownloadPdfArgs,
    ) : DownloadPdfAction()

    object BackClicked : DownloadPdfAction()

    object DownloadClicked : DownloadPdfAction()
}
