/*
 * Turns each Boolean the flow emits into an OnOpenCookbookCategory action and posts it to the
 * fragment, with the value passed through unchanged.
 */
package com.velrodor.feature.chooserecipe.recipe

import com.velrodor.feature.chooserecipe.recipe.interaction.ChooseRecipeRecipesAction
import kotlinx.coroutines.flow.FlowCollector

internal class CookbookCategoryCollector(private val fragment: ChooseRecipeRecipesFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = fragment.postAction(ChooseRecipeRecipesAction.OnOpenCookbookCategory(value))
}
