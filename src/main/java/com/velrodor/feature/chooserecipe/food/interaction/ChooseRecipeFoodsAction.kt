/*
 * Closed set of ViewAction events for this chooser; since the class is sealed, a when over it can
 * be exhaustive, so a new case must be handled wherever it is matched.
 */
package com.velrodor.feature.chooserecipe.food.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.delegates.categorybyheadings.UiCategoryHeading
import com.velrodor.base.ui.delegates.categorybyheadings.UiRecipeCategory
import com.velrodor.feature.chooserecipe.parent.model.ChooseRecipeArgs

sealed class ChooseRecipeFoodsAction : ViewAction {

    /**
     * Only case carrying ChooseRecipeArgs.
     */
    data class OnScreenStarted(
        val args: ChooseRecipeArgs
    ) : ChooseRecipeFoodsAction()

    /**
     * Cases without data are singleton objects, so every use refers to the same instance.
     */
    object OnRefreshSwiped : ChooseRecipeFoodsAction()

    data class OnCategoryHeadingClicked(
        val categoryHeading: UiCategoryHeading
    ) : ChooseRecipeFoodsAction()

    data class OnRecipeCategoryClicked(
        val category: UiRecipeCategory
    ) : ChooseRecipeFoodsAction()

    object OnCreateFoodClicked : ChooseRecipeFoodsAction()

    object OnBannerButtonClicked : ChooseRecipeFoodsAction()

    object OnCreateRecipeResultReceived : ChooseRecipeFoodsAction()
}
