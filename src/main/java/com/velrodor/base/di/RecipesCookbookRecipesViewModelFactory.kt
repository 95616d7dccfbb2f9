/*
 * Builds a RecipesCookbookRecipesViewModel from a Kodein DirectDI container. The factory is a
 * singleton object typed as a two-argument function, so it can be passed wherever such a function
 * is expected. Each call looks up eleven dependencies by type and passes them to the view model
 * constructor in positional order. The lookups run again on every call, and any type with no
 * binding stops construction with Kodein's not-found error.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.base.datasource.mapper.recipes.ShortRecipeUiMapper
import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.datasource.repository.PromotionsRepository
import com.velrodor.base.datasource.repository.RecipesRepository
import com.velrodor.base.util.IntentFactory
import com.velrodor.base.util.navigation.NavigationHelper
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import com.velrodor.feature.main.viewmodel.SaveRecipeStatusPublisher
import com.velrodor.feature.recipes.cookbook.RecipesCookbookRecipesViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object RecipesCookbookRecipesViewModelFactory :
    (DirectDI, SavedStateHandle) -> RecipesCookbookRecipesViewModel {
    /**
     * The argument order must match the constructor's parameters. Whether each lookup returns a
     * shared object or a new one depends on how that type is bound.
     */
    override fun invoke(directDI: DirectDI, handle: SavedStateHandle) =
        RecipesCookbookRecipesViewModel(
            directDI.instance<UserDataStorage>(),
            directDI.instance<NavigationHelper>(),
            directDI.instance<MacroTrackerHelper>(),
            directDI.instance<SelectedPlanTypeStorage>(),
            directDI.instance<SaveRecipeStatusPublisher>(),
            directDI.instance<PromotionsRepository>(),
            directDI.instance<IntentFactory>(),
            directDI.instance<RecipesRepository>(),
            directDI.instance<ShortRecipeUiMapper>(),
            directDI.instance<MealPlanRepository>(),
            directDI.instance<MacroTrackerRepository>()
        )
}
