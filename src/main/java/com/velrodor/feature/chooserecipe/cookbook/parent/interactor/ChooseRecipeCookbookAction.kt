/*
 * Defines the actions the cookbook chooser view model handles; its one action, OnScreenStarted,
 * carries a cookbook fragment type.
 */
package com.velrodor.feature.chooserecipe.cookbook.parent.interactor

import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.recipes.cookbook.parent.model.CookBookFragmentType

sealed class ChooseRecipeCookbookAction : ViewAction {
    data class OnScreenStarted(val type: CookBookFragmentType) : ChooseRecipeCookbookAction()
}
