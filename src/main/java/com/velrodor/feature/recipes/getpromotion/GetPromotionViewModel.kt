/*
 * Turns user actions on the promotion screen into one-shot commands for the view. Ordering opens
 * an external intent, registering opens a QR scanner, and finishing paths set a fragment result
 * and then navigate back. Every finishing choice except cancel marks the promotion as skipped in
 * user storage.
 */
package com.velrodor.feature.recipes.getpromotion

import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.util.IntentFactory
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerType
import com.velrodor.feature.recipes.getpromotion.interactor.GetPromotionAction
import com.velrodor.feature.recipes.getpromotion.interactor.GetPromotionCommand
import com.velrodor.feature.recipes.getpromotion.model.GetPromotionResult

class GetPromotionViewModel(
    private val intentFactory: IntentFactory,
    private val userDataStorage: UserDataStorage
) : InteractionViewModel<GetPromotionCommand, GetPromotionAction>() {

    override fun onAction(action: GetPromotionAction) {
        when (action) {
            is GetPromotionAction.OnOrderNowClicked -> onOrderNowClicked()
            GetPromotionAction.OnCancelClicked -> saveResult(GetPromotionResult.CANCEL)
            GetPromotionAction.OnRegisterCookbookClicked -> onRegisterCookbookClicked()
            // Reached when the scanner screen reports back; the action carries no data, so this
            // always counts as a successful registration.
            GetPromotionAction.OnBarcodeScannerFragmentResultReceived ->
                saveResult(GetPromotionResult.SUCCESSFUL_REGISTRATION)
            GetPromotionAction.OnSkipClicked -> saveResult(GetPromotionResult.SKIP)
            // Both span taps reuse the button handlers, so each span behaves exactly like its
            // matching button.
            GetPromotionAction.OnFirstSpanClicked -> onOrderNowClicked()
            GetPromotionAction.OnSecondSpanClicked -> onRegisterCookbookClicked()
        }
    }

    private fun saveResult(type: GetPromotionResult) {
        // Only cancel leaves the skip flag untouched; for example, SKIP and
        // SUCCESSFUL_REGISTRATION both set skipPromotion to true.
        if (type != GetPromotionResult.CANCEL) {
            userDataStorage.skipPromotion = true
        }
        // The result and the back navigation are posted together, result first, so the caller
        // receives the choice as the screen closes.
        postDisposableCommands(
            GetPromotionCommand.SetFragmentResult(type),
            GetPromotionCommand.NavigateBack
        )
    }

    private fun onOrderNowClicked() {
        val intent = intentFactory.createCookbookPromotionIntentUrl()
        postDisposableCommands(GetPromotionCommand.OpenIntent(intent))
    }

    private fun onRegisterCookbookClicked() {
        postDisposableCommands(
            GetPromotionCommand.NavigateToQrCodeScanner(
                BarcodeScannerArgs(
                    navigationContext = NavigationContext.Recipes,
                    barcodeScannerType = BarcodeScannerType.QR_CODE
                )
            )
        )
    }
}
