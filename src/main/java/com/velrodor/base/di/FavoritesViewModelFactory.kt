/*
 * Builds a FavoritesViewModel from ten collaborators (repositories, storages, a mapper, helpers
 * and a publisher) fetched by type from a Kodein DirectDI container. It is a function object that
 * takes the container and a SavedStateHandle, so a single object serves every call and keeps no
 * state between calls.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.base.datasource.mapper.recipes.ShortRecipeUiMapper
import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.FavouritesRepository
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.util.IntentFactory
import com.velrodor.base.util.navigation.NavigationHelper
import com.velrodor.feature.favorites.FavoritesViewModel
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import com.velrodor.feature.main.viewmodel.SaveRecipeStatusPublisher
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object FavoritesViewModelFactory : Function2<DirectDI, SavedStateHandle, FavoritesViewModel> {
    /**
     * Lookups run in argument order on each call, and whether two calls share an object depends on
     * how each type is bound. A missing binding throws before construction.
     */
    override fun invoke(di: DirectDI, handle: SavedStateHandle): FavoritesViewModel =
        FavoritesViewModel(
            with(di) { instance<FavouritesRepository>() },
            with(di) { instance<ShortRecipeUiMapper>() },
            with(di) { instance<MealPlanRepository>() },
            with(di) { instance<MacroTrackerRepository>() },
            with(di) { instance<SaveRecipeStatusPublisher>() },
            with(di) { instance<UserDataStorage>() },
            with(di) { instance<MacroTrackerHelper>() },
            with(di) { instance<SelectedPlanTypeStorage>() },
            with(di) { instance<NavigationHelper>() },
            with(di) { instance<IntentFactory>() },
        )
}
