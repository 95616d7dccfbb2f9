/*
 * Builds a ChangeServingSizeViewModel from six collaborators fetched by type from a Kodein
 * DirectDI container; as a two-argument function object it is called with the container and a
 * SavedStateHandle.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.datasource.repository.RecipesRepository
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import com.velrodor.feature.recipedetails.changeservingsize.ChangeServingSizeDelegateManager
import com.velrodor.feature.recipedetails.changeservingsize.ChangeServingSizeViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object ChangeServingSizeViewModelFactory : Function2<DirectDI, SavedStateHandle, ChangeServingSizeViewModel> {
    /**
     * with(di) makes the container the receiver of instance(); arguments are positional and must
     * follow the constructor's order, and an unbound type makes the lookup throw.
     */
    override fun invoke(di: DirectDI, handle: SavedStateHandle): ChangeServingSizeViewModel =
        ChangeServingSizeViewModel(
            with(di) { instance<ChangeServingSizeDelegateManager>() },
            with(di) { instance<MealPlanRepository>() },
            with(di) { instance<RecipesRepository>() },
            with(di) { instance<MacroTrackerRepository>() },
            with(di) { instance<UserRepository>() },
            with(di) { instance<MacroTrackerHelper>() },
        )
}
