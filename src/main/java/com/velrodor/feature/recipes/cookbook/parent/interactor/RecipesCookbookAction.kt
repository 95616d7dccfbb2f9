/*
 * Events the cookbook screen sends to its view model; screen start is the only one.
 */
package com.velrodor.feature.recipes.cookbook.parent.interactor

import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.recipes.cookbook.parent.model.CookBookFragmentType

sealed class RecipesCookbookAction : ViewAction {
    data class OnScreenStarted(
        val type: CookBookFragmentType
    ) : RecipesCookbookAction()
}
