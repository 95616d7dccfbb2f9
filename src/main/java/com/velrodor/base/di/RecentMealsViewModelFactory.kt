/*
 * Assembles RecentMealsViewModel from eight dependencies pulled out of a Kodein DirectDI. The
 * singleton object is the (DirectDI, SavedStateHandle) function type, so code expecting such a
 * factory calls it directly. Nothing is cached here, so the container's bindings decide whether
 * instances are shared.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.base.datasource.mapper.recipes.ShortRecipeUiMapper
import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.datasource.repository.RecentMealsRepository
import com.velrodor.base.util.navigation.NavigationHelper
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import com.velrodor.feature.recentmeals.RecentMealsViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

/**
 * Being an object, one factory instance serves every creation request.
 */
internal object RecentMealsViewModelFactory :
    (DirectDI, SavedStateHandle) -> RecentMealsViewModel {
    /**
     * Arguments are named, so their order does not matter, but all eight types must be bound in
     * the container or the first missing one throws; the SavedStateHandle is not passed on.
     */
    override fun invoke(di: DirectDI, handle: SavedStateHandle): RecentMealsViewModel =
        RecentMealsViewModel(
            recentMealsRepository = di.instance<RecentMealsRepository>(),
            recipeUiMapper = di.instance<ShortRecipeUiMapper>(),
            mealPlanRepository = di.instance<MealPlanRepository>(),
            macroTrackerRepository = di.instance<MacroTrackerRepository>(),
            userDataStorage = di.instance<UserDataStorage>(),
            macroTrackerHelper = di.instance<MacroTrackerHelper>(),
            planTypeStorage = di.instance<SelectedPlanTypeStorage>(),
            navigationHelper = di.instance<NavigationHelper>(),
        )
}
