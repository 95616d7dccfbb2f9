/*
 * Lists each user event the promotion screen's view model reacts to. Only OnScreenStarted carries
 * data, the screen arguments, and the rest are singletons. Because the class is sealed, the view
 * model's when needs no else branch.
 */
package com.velrodor.feature.chooserecipe.cookbookpromotion.interactor

import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.chooserecipe.cookbookpromotion.model.ChooseRecipeCookbookPromotionArgs

sealed class ChooseRecipeCookbookPromotionAction : ViewAction {
    data class OnScreenStarted(val args: ChooseRecipeCookbookPromotionArgs) :
        ChooseRecipeCookbookPromotionAction()

    object OnOrderNowClicked : ChooseRecipeCookbookPromotionAction()
    object OnSkipClicked : ChooseRecipeCookbookPromotionAction()
    object OnBarcodeScannerFragmentResultReceived : ChooseRecipeCookbookPromotionAction()
    object OnRegisterCookbookClicked : ChooseRecipeCookbookPromotionAction()
    object OnFirstSpanClicked : ChooseRecipeCookbookPromotionAction()
    object OnSecondSpanClicked : ChooseRecipeCookbookPromotionAction()
}
