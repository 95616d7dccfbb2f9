/*
 * Picks which of the two cookbook pages the screen shows and posts that choice as commands. On
 * screen start the page comes from the stored promotion flag; afterwards the stored tab flow
 * drives it, and a page is posted only when the tab differs from the last one seen. Pages travel
 * as the enum index, which the adapter maps back to a fragment.
 */
package com.velrodor.feature.recipes.cookbook.parent

import androidx.lifecycle.viewModelScope
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.feature.recipes.cookbook.parent.interactor.RecipesCookbookAction
import com.velrodor.feature.recipes.cookbook.parent.interactor.RecipesCookbookCommand
import com.velrodor.feature.recipes.cookbook.parent.model.CookBookFragmentType
import kotlinx.coroutines.launch

class RecipesCookbookViewModel(
    private val userDataStorage: UserDataStorage,
) : InteractionViewModel<RecipesCookbookCommand, RecipesCookbookAction>() {

    /**
     * Last tab taken from the flow; it starts as locked, so a first emission of COOKBOOK_LOCKED
     * posts nothing.
     */
    private var _oldPageType = CookBookFragmentType.COOKBOOK_LOCKED

    init {
        viewModelScope.launch {
            userDataStorage.currentCookbookTab.collect { currentType ->
                if (_oldPageType != currentType) {
                    _oldPageType = currentType
                    changePage(currentType, true)
                }
            }
        }
    }

    override fun onAction(action: RecipesCookbookAction) = when (action) {
        is RecipesCookbookAction.OnScreenStarted -> {
            // The page is derived from the promotion flag, not from the action's type.
            changePage(getFragmentType(), skip = false)
        }
    }

    fun navigateToQrCodeScanner() {
        postDisposableCommands(RecipesCookbookCommand.NavigateToQrCodeScanner)
    }

    fun changePage(page: CookBookFragmentType, skip: Boolean) {
        postDisposableCommands(RecipesCookbookCommand.ChangePage(page.index, skip))
    }

    fun getPage() = getFragmentType().index

    /**
     * Example: with the promotion activated this gives COOKBOOK_LIST, so getPage returns 0;
     * otherwise 1.
     */
    fun getFragmentType() =
        if (userDataStorage.isPromotionActivated().not()) CookBookFragmentType.COOKBOOK_LOCKED else CookBookFragmentType.COOKBOOK_LIST
}
