/*
 * Turns cookbook banner delegate events into screen actions; the banner click becomes
 * OnBannerButtonClicked.
 */
package com.velrodor.feature.chooserecipe.recipe

import com.velrodor.base.ui.delegates.cookbookbanner.CookbookBannerDelegateEvent
import com.velrodor.feature.chooserecipe.recipe.interaction.ChooseRecipeRecipesAction

internal object CookbookBannerEventMapper : (CookbookBannerDelegateEvent) -> ChooseRecipeRecipesAction {
    /**
     * The when has no else branch, so a new event case needs a branch here before it compiles.
     */
    override fun invoke(it: CookbookBannerDelegateEvent): ChooseRecipeRecipesAction = when (it) {
        CookbookBannerDelegateEvent.OnBannerClick -> ChooseRecipeRecipesAction.OnBannerButtonClicked
    }
}
