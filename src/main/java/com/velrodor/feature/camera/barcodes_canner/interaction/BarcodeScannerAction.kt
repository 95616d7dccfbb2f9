/*
 * Lists the events the barcode scanner screen sends to its view model as a sealed hierarchy, so a
 * when over it can be exhaustive. Data classes carry payloads such as a detected barcode, start
 * arguments or dialog input, and objects mark events without data.
 */
package com.velrodor.feature.camera.barcodes_canner.interaction

import com.google.mlkit.vision.barcode.common.Barcode
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs

sealed class BarcodeScannerAction : ViewAction {
    /**
     * Holds the same ML Kit Barcode type that BarcodeAnalyzer reports through onBarcodeFound.
     */
    data class OnBarcodeFound(val barcode: Barcode) : BarcodeScannerAction()
    data class OnScreenStarted(val args: BarcodeScannerArgs) : BarcodeScannerAction()

    object OnCloseIconClicked : BarcodeScannerAction()
    /**
     * Carries a barcode typed by the user as a plain String, not a detected Barcode.
     */
    data class OnBarcodeDialogInputResult(val barcode: String) : BarcodeScannerAction()
    object OnDialogAboutProductNotFoundDismissed : BarcodeScannerAction()
    object OnCancelButtonClicked : BarcodeScannerAction()
    object OnSearchButtonClicked : BarcodeScannerAction()
    object OnHavingTroubleScanningClick : BarcodeScannerAction()
    object OnDialogCreateCustomFoodClicked : BarcodeScannerAction()
    object OnSettingsButtonClicked : BarcodeScannerAction()
    /**
     * Pairs the entered answer with the uuid of the question it answers.
     */
    data class OnQrCodeDialogInputResult(val answer: String, val questionUuid: String) :
        BarcodeScannerAction()
}
