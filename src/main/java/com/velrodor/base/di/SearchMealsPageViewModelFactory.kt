/*
 * Builds a SearchMealsPageViewModel by resolving each constructor dependency by type from a Kodein
 * DirectDI container. The stateless singleton object is itself a function of the container and a
 * SavedStateHandle, so it can be passed wherever that function type is expected. Every call
 * constructs a new view model, while whether the dependencies are shared depends on how each was
 * bound in the container.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.base.datasource.mapper.recipes.ShortRecipeUiMapper
import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.datasource.repository.MealsRepository
import com.velrodor.base.datasource.repository.RecentMealsRepository
import com.velrodor.base.util.IntentFactory
import com.velrodor.base.util.navigation.NavigationHelper
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import com.velrodor.feature.main.viewmodel.SaveRecipeStatusPublisher
import com.velrodor.feature.searchmeals.kids.SearchMealsPageViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object SearchMealsPageViewModelFactory : (DirectDI, SavedStateHandle) -> SearchMealsPageViewModel {
    override fun invoke(di: DirectDI, savedStateHandle: SavedStateHandle): SearchMealsPageViewModel {
        // Named arguments bind each resolved instance to its parameter regardless of order. If the
        // container has no binding for one of these types, that lookup throws and no view model is
        // created.
        return SearchMealsPageViewModel(
            mealsRepository = di.instance<MealsRepository>(),
            shortRecipeUiMapper = di.instance<ShortRecipeUiMapper>(),
            mealPlanRepository = di.instance<MealPlanRepository>(),
            macroTrackerRepository = di.instance<MacroTrackerRepository>(),
            recentMealsRepository = di.instance<RecentMealsRepository>(),
            recipeStatusPublisher = di.instance<SaveRecipeStatusPublisher>(),
            userDataStorage = di.instance<UserDataStorage>(),
            macroTrackerHelper = di.instance<MacroTrackerHelper>(),
            planTypeStorage = di.instance<SelectedPlanTypeStorage>(),
            navigationHelper = di.instance<NavigationHelper>(),
            intentFactory = di.instance<IntentFactory>(),
        )
    }
}
