/*
 * Defines the commands the cookbook chooser view model posts: a page change by index with a skip
 * flag, and QR scanner navigation.
 */
package com.velrodor.feature.chooserecipe.cookbook.parent.interactor

import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.util.navigation.NavigationContext

sealed class ChooseRecipeCookbookCommand : ViewCommand {
    /**
     * page holds CookBookFragmentType.index, not the enum value itself.
     */
    data class ChangePage(val page: Int, val skip: Boolean) : ChooseRecipeCookbookCommand()
    data class NavigateToQRCodeScanner(val navigationContext: NavigationContext) :
        ChooseRecipeCookbookCommand()
}
