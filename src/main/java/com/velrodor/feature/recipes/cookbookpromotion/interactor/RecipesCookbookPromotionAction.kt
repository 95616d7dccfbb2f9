/*
 * Lists the events the promotion screen sends to its view model. Only the start event carries
 * data, the screen arguments. The rest are singleton objects, and the two span clicks reuse the
 * order and register handlers.
 */
package com.velrodor.feature.recipes.cookbookpromotion.interactor

import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.recipes.cookbookpromotion.model.CookbookPromotionArgs

sealed class RecipesCookbookPromotionAction: ViewAction{
    data class OnScreenStarted(val args: CookbookPromotionArgs): RecipesCookbookPromotionAction()
    object OnOrderNowClicked: RecipesCookbookPromotionAction()
    object OnBarcodeScannerFragmentResultReceived: RecipesCookbookPromotionAction()
    object OnRegisterCookbookClicked: RecipesCookbookPromotionAction()
    object OnSkipClicked: RecipesCookbookPromotionAction()
    object OnFirstSpanClicked: RecipesCookbookPromotionAction()
    object OnSecondSpanClicked: RecipesCookbookPromotionAction()
}
