/*
 * Declares the one-off instructions sent to the recipes screen as a sealed ViewCommand type. They
 * cover navigation to search, the barcode scanner and a cookbook short-meal list, pager setup,
 * page changes, and showing or hiding the cookbook promotion.
 */
package com.velrodor.feature.recipes.parent.interaction

import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.ui.delegates.categorybyheadings.UiRecipeCategory
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.searchmeals.parent.model.SearchMealsArgs
import com.velrodor.feature.short_meals.model.ShortMealsArgs

sealed class RecipesCommand : ViewCommand {
    data class NavigateToSearch(
        val args: SearchMealsArgs
    ) : RecipesCommand()
    data class NavigateToBarcodeScannerFragment(
        val args: BarcodeScannerArgs
    ) : RecipesCommand()
    /**
     * skipToCookbookTab lets the pager open on the cookbook page instead of its first page.
     */
    data class SetupViewPager(
        val skipToCookbookTab: Boolean
    ) : RecipesCommand()
    /**
     * Shows the promotion for one recipe category and carries the same cookbook-tab flag as
     * SetupViewPager.
     */
    data class ShowCookbookPromotion(
        val recipeCategory: UiRecipeCategory,
        val skipToCookbookTab: Boolean
    ) : RecipesCommand()
    object HideCookbookPromotion : RecipesCommand()
    /**
     * pageIndex is a pager position, which is the position RecipesPage.of expects.
     */
    data class ChangePage(
        val pageIndex: Int
    ) : RecipesCommand()
    data class ShowCookbookShortMealList(
        val args: ShortMealsArgs
    ) : RecipesCommand()
}
