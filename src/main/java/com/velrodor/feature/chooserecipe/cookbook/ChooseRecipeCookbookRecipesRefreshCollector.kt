/*
 * Turns the parent view model's cookbook refresh signal into a refresh action: each true value
 * posts OnRefreshSwiped to the fragment, and false values are ignored.
 */
package com.velrodor.feature.chooserecipe.cookbook

import com.velrodor.feature.chooserecipe.cookbook.interactor.ChooseRecipeCookbookRecipesAction

import kotlinx.coroutines.flow.FlowCollector

internal class ChooseRecipeCookbookRecipesRefreshCollector(
    private val fragment: ChooseRecipeCookbookRecipesFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.postAction(ChooseRecipeCookbookRecipesAction.OnRefreshSwiped)
        }
    }
}
