/*
 * User events from the chooser screen that its view model receives: search, barcode icon, scanner
 * result, back, and promotion result.
 */
package com.velrodor.feature.chooserecipe.parent.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.chooserecipe.parent.model.ChooseRecipeArgs
import com.velrodor.feature.recipes.getpromotion.model.GetPromotionResult

sealed class ChooseRecipeAction : ViewAction {
    /**
     * Carries the current pager position along with the screen args.
     */
    data class SearchClicked(val args: ChooseRecipeArgs, val numberOfSelectedTab: Int) :
        ChooseRecipeAction()

    data class OnBarcodeIconClicked(val args: ChooseRecipeArgs) : ChooseRecipeAction()

    object OnGetResultFromBarcodeScanner : ChooseRecipeAction()

    object OnBackClicked : ChooseRecipeAction()

    data class OnGetPromotionResult(val type: GetPromotionResult) : ChooseRecipeAction()

}
