/*
 * Declares the user events of the recipes screen as one sealed ViewAction type, so the code that
 * handles them can cover every case.
 */
package com.velrodor.feature.recipes.parent.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.recipes.getpromotion.model.GetPromotionResult

sealed class RecipesAction : ViewAction {
    object OnBarcodeIconClicked : RecipesAction()
    object OnGetResultFromBarcodeScanner : RecipesAction()
    /**
     * Carries the selected tab as a number, from which a search can be started for that tab.
     */
    data class OnSearchClicked(
        val numberOfSelectedTab: Int
    ) : RecipesAction()
    data class OnGetPromotionResult(
        val type: GetPromotionResult
    ) : RecipesAction()
}
