/*
 * Commands posted to the screen: switch the pager to a page index, or open the QR code scanner.
 */
package com.velrodor.feature.recipes.cookbook.parent.interactor

import com.velrodor.base.ui.components.viewmodel.ViewCommand

sealed class RecipesCookbookCommand : ViewCommand {

    data class ChangePage(
        val page: Int,
        val skip: Boolean
    ) : RecipesCookbookCommand()

    object NavigateToQrCodeScanner : RecipesCookbookCommand()

}
