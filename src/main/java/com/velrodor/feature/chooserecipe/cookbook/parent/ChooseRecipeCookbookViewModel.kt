/*
 * Turns changes in the stored cookbook tab, and the screen-start action, into page-change commands
 * for the view, and also posts QR scanner navigation. A coroutine started in init collects the
 * stored tab for the view model's lifetime. Pages are sent as the fragment type's index.
 */
package com.velrodor.feature.chooserecipe.cookbook.parent

import androidx.lifecycle.viewModelScope
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.feature.chooserecipe.cookbook.parent.interactor.ChooseRecipeCookbookAction
import com.velrodor.feature.chooserecipe.cookbook.parent.interactor.ChooseRecipeCookbookCommand
import com.velrodor.feature.recipes.cookbook.parent.model.CookBookFragmentType
import kotlinx.coroutines.launch

class ChooseRecipeCookbookViewModel(private val userDataStorage: UserDataStorage) : InteractionViewModel<ChooseRecipeCookbookCommand, ChooseRecipeCookbookAction>() {
    /**
     * Starts at COOKBOOK_LOCKED, so a first stored tab of COOKBOOK_LOCKED posts nothing; only a
     * different value posts a command.
     */
    private var _oldPageType = CookBookFragmentType.COOKBOOK_LOCKED

    init {
        viewModelScope.launch {
            // Only switch pages when the stored tab actually changes
            userDataStorage.currentCookbookTab.collect { tabType ->
                if (_oldPageType != tabType) {
                    _oldPageType = tabType
                    // Changes from storage send skip = true, while the screen-start path sends
                    // false.
                    changePage(tabType, skip = true)
                }
            }
        }
    }

    override fun onAction(action: ChooseRecipeCookbookAction) {
        // The page comes from fragmentType, read from the promotion flag at call time, not from
        // the action's type.
        when(action) {
            is ChooseRecipeCookbookAction.OnScreenStarted -> changePage(fragmentType, false)
        }
    }

    fun changePage(page: CookBookFragmentType, skip: Boolean) {
        postDisposableCommands(ChooseRecipeCookbookCommand.ChangePage(page.index, skip))
    }

    val page: Int get() = fragmentType.index

    /**
     * Worked out again on every read: COOKBOOK_LOCKED until the promotion is activated, then
     * COOKBOOK_LIST.
     */
    val fragmentType: CookBookFragmentType get() = if (!userDataStorage.isPromotionActivated()) CookBookFragmentType.COOKBOOK_LOCKED else CookBookFragmentType.COOKBOOK_LIST
    fun navigateToQrCodeScanner(context: NavigationContext) {
        postDisposableCommands(ChooseRecipeCookbookCommand.NavigateToQRCodeScanner(context))
    }

}
