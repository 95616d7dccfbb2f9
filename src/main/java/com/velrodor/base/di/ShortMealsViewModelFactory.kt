/*
 * Builds a ShortMealsViewModel from dependencies resolved by type out of a Kodein DirectDI
 * container, plus the SavedStateHandle supplied by the caller. As a stateless singleton function
 * object, it can be handed over wherever a (DirectDI, SavedStateHandle) constructor function is
 * expected. Each invocation yields a new view model.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.base.datasource.mapper.recipes.ShortRecipeUiMapper
import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.datasource.repository.RecipesRepository
import com.velrodor.base.util.IntentFactory
import com.velrodor.base.util.navigation.NavigationHelper
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import com.velrodor.feature.main.viewmodel.SaveRecipeStatusPublisher
import com.velrodor.feature.mealplan.MealPlanHelper
import com.velrodor.feature.short_meals.ShortMealsViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object ShortMealsViewModelFactory : (DirectDI, SavedStateHandle) -> ShortMealsViewModel {
    override fun invoke(di: DirectDI, savedStateHandle: SavedStateHandle): ShortMealsViewModel {
        // The handle is passed positionally after named arguments, which Kotlin accepts only when
        // every earlier argument sits in its declared position, so reordering the named lines
        // above would stop this from compiling. Each lookup throws if its type has no binding in
        // the container.
        return ShortMealsViewModel(
            recipeRepository = di.instance<RecipesRepository>(),
            recipeUiMapper = di.instance<ShortRecipeUiMapper>(),
            mealPlanRepository = di.instance<MealPlanRepository>(),
            macroTrackerRepository = di.instance<MacroTrackerRepository>(),
            userDataStorage = di.instance<UserDataStorage>(),
            recipeStatusPublisher = di.instance<SaveRecipeStatusPublisher>(),
            macroTrackerHelper = di.instance<MacroTrackerHelper>(),
            planTypeStorage = di.instance<SelectedPlanTypeStorage>(),
            navigationHelper = di.instance<NavigationHelper>(),
            mealPlanHelper = di.instance<MealPlanHelper>(),
            intentFactory = di.instance<IntentFactory>(),
            savedStateHandle,
        )
    }
}
