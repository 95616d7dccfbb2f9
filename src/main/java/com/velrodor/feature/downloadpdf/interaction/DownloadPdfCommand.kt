/*
 * One-off ViewCommand instructions for the PDF download screen: show a message, ask for
 * permission, pick a location, go back, or set two flags.
 */
package com.velrodor.feature.downloadpdf.interaction

import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand

sealed class DownloadPdfCommand : ViewCommand {

    data class ShowSnackbar(
        val message: RString,
    ) : DownloadPdfCommand()

    object RequestPermission : DownloadPdfCommand()

    object PickLocation : DownloadPdfCommand()

    object NavigateBack : DownloadPdfCommand()

    data class SetGenerated(
        val generated: Boolean,
    ) : DownloadPdfCommand()

    /**
     * Toggles the download button's busy state, separate from the generated flag.
     */
    data class SetLoadingButton(
        val loading: Boolean,
    ) : DownloadPdfCommand()
}
