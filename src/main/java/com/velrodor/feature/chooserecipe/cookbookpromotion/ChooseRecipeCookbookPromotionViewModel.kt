/*
 * Turns the cookbook promotion screen's user actions into navigation commands for the screen.
 * onAction sends each action to one of three handlers. Register actions post a QR-code scanner
 * command in the Recipes context. Order actions post an intent built by IntentFactory. Skipping,
 * or returning from the scanner, records the skip in UserDataStorage and posts a move to the
 * cookbook tab.
 */
package com.velrodor.feature.chooserecipe.cookbookpromotion

import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.util.IntentFactory
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerType
import com.velrodor.feature.chooserecipe.cookbookpromotion.interactor.ChooseRecipeCookbookPromotionAction
import com.velrodor.feature.chooserecipe.cookbookpromotion.interactor.ChooseRecipeCookbookPromotionCommand
import com.velrodor.feature.chooserecipe.cookbookpromotion.model.ChooseRecipeCookbookPromotionArgs

class ChooseRecipeCookbookPromotionViewModel(
    private val intentFactory: IntentFactory,
    private val userDataStorage: UserDataStorage
) : InteractionViewModel<ChooseRecipeCookbookPromotionCommand, ChooseRecipeCookbookPromotionAction>() {

    private var args: ChooseRecipeCookbookPromotionArgs? = null

    override fun onAction(action: ChooseRecipeCookbookPromotionAction) {
        // Several actions share a handler. The second span opens the same scanner as the register
        // button, and the first span works like order now. A scanner result ends the screen the
        // same way as skip.
        when (action) {
            is ChooseRecipeCookbookPromotionAction.OnScreenStarted -> args = action.args
            ChooseRecipeCookbookPromotionAction.OnRegisterCookbookClicked -> onRegisterCookbookClicked()
            ChooseRecipeCookbookPromotionAction.OnOrderNowClicked,
            ChooseRecipeCookbookPromotionAction.OnFirstSpanClicked -> onOrderClicked()
            ChooseRecipeCookbookPromotionAction.OnSkipClicked,
            ChooseRecipeCookbookPromotionAction.OnBarcodeScannerFragmentResultReceived -> resolveNavigation()
            ChooseRecipeCookbookPromotionAction.OnSecondSpanClicked -> onRegisterCookbookClicked()
        }
    }

    private fun onRegisterCookbookClicked() {
        val commands = ChooseRecipeCookbookPromotionCommand.NavigateToQrCodeScanner(
            BarcodeScannerArgs(
                navigationContext = NavigationContext.Recipes,
                BarcodeScannerType.QR_CODE
            )
        )
        postDisposableCommands(commands)
    }

    private fun resolveNavigation() {
        // The flag is written before the navigation command is posted. So the skip is stored both
        // when the user presses skip and when they come back from the scanner.
        userDataStorage.skipPromotion = true
        postDisposableCommands(ChooseRecipeCookbookPromotionCommand.NavigateToCookbookTab)
    }

    private fun onOrderClicked() {
        val intentToOrder = intentFactory.createCookbookPromotionIntentUrl()
        postDisposableCommands(ChooseRecipeCookbookPromotionCommand.OpenIntent(intentToOrder))
    }
}
