/*
 * Lists the commands the view model emits: QR scanner navigation with its arguments, an Android
 * Intent to open, or cookbook tab navigation, which carries no data.
 */
package com.velrodor.feature.recipes.cookbookpromotion.interactor

import android.content.Intent
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs

sealed class RecipesCookbookPromotionCommand: ViewCommand{
    data class NavigateToQrCodeScanner(val args: BarcodeScannerArgs): RecipesCookbookPromotionCommand()
    object NavigateToCookbookTab: RecipesCookbookPromotionCommand()
    data class OpenIntent(val intent: Intent): RecipesCookbookPromotionCommand()
}
