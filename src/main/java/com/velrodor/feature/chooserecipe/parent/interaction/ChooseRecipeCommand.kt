/*
 * Commands the view model sends back to the chooser screen: navigate up or to search or the
 * scanner, set up the pager, show the cookbook short-meal list, or switch pages.
 */
package com.velrodor.feature.chooserecipe.parent.interaction

import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.searchmeals.parent.model.SearchMealsArgs
import com.velrodor.feature.short_meals.model.ShortMealsArgs

sealed class ChooseRecipeCommand : ViewCommand {
    object NavigateUp : ChooseRecipeCommand()
    object SetupViewPager : ChooseRecipeCommand()
    data class ShowCookbookShortMealList(val args: ShortMealsArgs) : ChooseRecipeCommand()

    data class NavigateToSearch(val args: SearchMealsArgs) : ChooseRecipeCommand()
    data class NavigateToBarcodeScannerFragment(val args: BarcodeScannerArgs) : ChooseRecipeCommand()
    /**
     * The pageIndex is a pager position, read against the adapter's active ordering. For example,
     * 2 means MY_GROUPS normally but RECENT in group context.
     */
    data class ChangePage(val pageIndex: Int) : ChooseRecipeCommand()
}
