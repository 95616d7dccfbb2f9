/*
 * Lists the outputs the promotion view model posts for the screen to carry out: starting a
 * prepared Intent, opening the QR scanner with its arguments, or moving to the cookbook tab.
 */
package com.velrodor.feature.chooserecipe.cookbookpromotion.interactor

import android.content.Intent
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs

sealed class ChooseRecipeCookbookPromotionCommand : ViewCommand {
    data class OpenIntent(val intent: Intent) : ChooseRecipeCookbookPromotionCommand()
    data class NavigateToQrCodeScanner(val args: BarcodeScannerArgs) :
        ChooseRecipeCookbookPromotionCommand()

    object NavigateToCookbookTab : ChooseRecipeCookbookPromotionCommand()
}
