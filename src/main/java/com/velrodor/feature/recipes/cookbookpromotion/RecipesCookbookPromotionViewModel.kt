/*
 * Turns user actions from the cookbook promotion screen into navigation commands. Order and
 * first-span clicks open an intent built by the intent factory. Register and second-span clicks
 * open the QR code scanner. Skip and a scanner result both set skipPromotion in user storage, then
 * go to the cookbook tab. Every handler hands its command to postDisposableCommands from the base
 * view model.
 */
package com.velrodor.feature.recipes.cookbookpromotion

import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.util.IntentFactory
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerType
import com.velrodor.feature.recipes.cookbookpromotion.interactor.RecipesCookbookPromotionAction
import com.velrodor.feature.recipes.cookbookpromotion.interactor.RecipesCookbookPromotionCommand
import com.velrodor.feature.recipes.cookbookpromotion.interactor.RecipesCookbookPromotionCommand.NavigateToCookbookTab
import com.velrodor.feature.recipes.cookbookpromotion.interactor.RecipesCookbookPromotionCommand.NavigateToQrCodeScanner
import com.velrodor.feature.recipes.cookbookpromotion.interactor.RecipesCookbookPromotionCommand.OpenIntent
import com.velrodor.feature.recipes.cookbookpromotion.model.CookbookPromotionArgs

class RecipesCookbookPromotionViewModel(
    val intentFactory: IntentFactory,
    private val userDataStorage: UserDataStorage,
) : InteractionViewModel<RecipesCookbookPromotionCommand, RecipesCookbookPromotionAction>() {

    private var args: CookbookPromotionArgs? = null

    /**
     * The when is the expression body, so it must cover every subtype of the sealed action class;
     * a new action will not compile until it gets a branch here.
     */
    override fun onAction(action: RecipesCookbookPromotionAction) = when(action) {
        is RecipesCookbookPromotionAction.OnScreenStarted -> {
            args = action.args
        }
        RecipesCookbookPromotionAction.OnOrderNowClicked -> {
            onOrderClicked()
        }
        RecipesCookbookPromotionAction.OnRegisterCookbookClicked -> {
            onRegisterCookbookClicked()
        }
        // A scanner result takes the same path as skipping, so any returning scan also sets
        // skipPromotion, whatever it contained.
        RecipesCookbookPromotionAction.OnBarcodeScannerFragmentResultReceived -> {
            resolveNavigation()
        }
        RecipesCookbookPromotionAction.OnSkipClicked -> {
            resolveNavigation()
        }
        RecipesCookbookPromotionAction.OnFirstSpanClicked -> {
            onOrderClicked()
        }
        RecipesCookbookPromotionAction.OnSecondSpanClicked -> {
            onRegisterCookbookClicked()
        }
    }

    private fun onRegisterCookbookClicked() {
        // The scanner is limited to QR codes and tagged with the recipes navigation context.
        postDisposableCommands(
            NavigateToQrCodeScanner(
                args = BarcodeScannerArgs(
                    navigationContext = NavigationContext.Recipes,
                    barcodeScannerType = BarcodeScannerType.QR_CODE
                )
            )
        )
    }

    private fun resolveNavigation() {
        // The flag is written before the command is posted, so storage already holds the skip when
        // the navigation command is handed off.
        userDataStorage.skipPromotion = true
        postDisposableCommands(
            NavigateToCookbookTab
        )
    }

    private fun onOrderClicked() {
        // The view model only wraps the factory's intent; launching it is left to whatever
        // consumes OpenIntent.
        val intent = intentFactory.createCookbookPromotionIntentUrl()
        postDisposableCommands(OpenIntent(intent = intent))
    }
}
