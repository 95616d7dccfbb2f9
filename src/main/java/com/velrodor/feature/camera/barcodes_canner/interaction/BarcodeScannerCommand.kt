/*
 * Lists every command the barcode scanner screen can emit as a ViewCommand: navigation, input
 * dialogs, camera analyser control, snackbars, fragment results and intent launches. Because the
 * class is sealed, a when over it can cover all cases without an else branch.
 */
package com.velrodor.feature.camera.barcodes_canner.interaction

import android.content.Intent
import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerPromotionResponse
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.searchmeals.parent.model.SearchMealsArgs

sealed class BarcodeScannerCommand : ViewCommand {
    object NavigateUp : BarcodeScannerCommand()
    data class NavigateToRecipeDetailsFragment(val args: RecipeDetailsArgs) : BarcodeScannerCommand()
    data class NavigateToSearchMealsFragment(val args: SearchMealsArgs) : BarcodeScannerCommand()
    /**
     * The question text travels with its questionUuid, so the answer can be matched to that
     * question.
     */
    data class OpenQrCodeDialogInput(val question: String, val questionUuid: String) : BarcodeScannerCommand()
    object ShowDialogAboutProductNotFound : BarcodeScannerCommand()
    object OpenBarcodeDialogInput : BarcodeScannerCommand()
    /**
     * Paired with StopCameraXAnalyser.
     */
    object StartCameraXAnalyser : BarcodeScannerCommand()
    object StopCameraXAnalyser : BarcodeScannerCommand()
    data class ShowSnackbar(val message: RString) : BarcodeScannerCommand()
    /**
     * Both fields are nullable, so either may be absent.
     */
    data class SaveFragmentResult(
        val args: BarcodeScannerPromotionResponse?,
        val barcode: String?
    ) : BarcodeScannerCommand()
    data class LaunchIntent(val intent: Intent) : BarcodeScannerCommand()
}
