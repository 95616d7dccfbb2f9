/*
 * Assembles a RecipeDetailsWebViewViewModel from eleven untagged DirectDI lookups, one per
 * constructor argument. Those arguments cover repositories, storage, a status publisher, an intent
 * factory, navigation and share helpers, and a UI mapper.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.feature.recipedetailswebview.RecipeDetailsWebViewViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object RecipeDetailsWebViewViewModelFactory :
    (DirectDI, SavedStateHandle) -> RecipeDetailsWebViewViewModel {
    override fun invoke(
        di: DirectDI,
        handle: SavedStateHandle
    ): RecipeDetailsWebViewViewModel {
        // The lookups run in argument order on every invoke. Whether calls share instances depends
        // on the container's bindings, not on this factory. A missing binding makes the whole call
        // throw.
        return RecipeDetailsWebViewViewModel(
            recipesRepository = di.instance(tag = null),
            mealPlanRepository = di.instance(tag = null),
            macroTrackerRepository = di.instance(tag = null),
            macroTrackerHelper = di.instance(tag = null),
            recipeStatusPublisher = di.instance(tag = null),
            userDataStorage = di.instance(tag = null),
            intentFactory = di.instance(tag = null),
            planTypeStorage = di.instance(tag = null),
            navigationHelper = di.instance(tag = null),
            shareRecipeHelper = di.instance(tag = null),
            shortRecipeUiMapper = di.instance(tag = null)
        )
    }
}
