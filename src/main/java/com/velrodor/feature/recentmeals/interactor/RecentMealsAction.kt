/*
 * Defines the closed set of events that the recent meals screen sends to its view model as
 * ViewAction values. A when over RecentMealsAction can cover every case without an else branch.
 */
package com.velrodor.feature.recentmeals.interactor

import com.velrodor.base.extension.PagingDataAdapterData
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.base.util.navigation.AddRecipeContext
import com.velrodor.feature.recentmeals.model.RecentMealsArgs

sealed class RecentMealsAction : ViewAction {
    data class OnScreenStarted(val args: RecentMealsArgs) : RecentMealsAction()
    data class OnRecipeClicked(val recipe: UiShortRecipe) : RecentMealsAction()
    data class OnRecipeFavoriteIconClicked(val recipe: UiShortRecipe) : RecentMealsAction()
    data class OnRecipeAddClicked(
        val recipe: UiShortRecipe,
        val addRecipeContext: AddRecipeContext?,
    ) : RecentMealsAction()

    data class OnAdapterStateUpdated(val data: PagingDataAdapterData) : RecentMealsAction()

    object OnRefreshSwiped : RecentMealsAction()
}
