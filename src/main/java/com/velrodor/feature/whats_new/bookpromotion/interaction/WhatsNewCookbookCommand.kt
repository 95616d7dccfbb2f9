/*
 * Closed set of ViewCommand outputs, so a when over them can cover every case without an else
 * branch.
 */
package com.velrodor.feature.whats_new.bookpromotion.interaction

import android.content.Intent
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs

sealed class WhatsNewCookbookCommand : ViewCommand {
    data class OpenIntent(val intent: Intent) : WhatsNewCookbookCommand()
    data class NavigateToQrCodeScanner(val args: BarcodeScannerArgs) : WhatsNewCookbookCommand()
    /**
     * A singleton with no arguments, so every emission is the same instance.
     */
    object NavigateToMacroTrackerFragment: WhatsNewCookbookCommand()
}
