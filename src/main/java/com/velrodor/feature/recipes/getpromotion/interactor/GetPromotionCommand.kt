/*
 * Enumerates the one-shot commands the promotion view model posts to its view: scanner navigation
 * with its arguments, a fragment result, an external intent and a back navigation.
 */
package com.velrodor.feature.recipes.getpromotion.interactor

import android.content.Intent
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.recipes.getpromotion.model.GetPromotionResult

sealed class GetPromotionCommand : ViewCommand {
    data class NavigateToQrCodeScanner(val args: BarcodeScannerArgs) : GetPromotionCommand()
    data class SetFragmentResult(val result: GetPromotionResult) : GetPromotionCommand()
    data class OpenIntent(val intent: Intent) : GetPromotionCommand()
    object NavigateBack: GetPromotionCommand()
}
