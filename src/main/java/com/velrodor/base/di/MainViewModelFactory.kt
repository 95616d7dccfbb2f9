/*
 * Builds a MainViewModel from a Kodein DirectDI container by looking up each of its eleven
 * constructor dependencies by type. The object is the creator that the MainViewModel bindFactory
 * registration calls on every request.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.base.datasource.preferences.AuthTokensStorage
import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import com.velrodor.base.datasource.repository.PromotionsRepository
import com.velrodor.base.datasource.repository.SubscriptionRepository
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.base.util.navigation.AuthenticationHelper
import com.velrodor.feature.grocerylist.MainGroceryListInteractor
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import com.velrodor.feature.main.MainViewModel
import com.velrodor.feature.mealplan.MainMealPlanInteractor
import org.kodein.di.DirectDI
import org.kodein.di.instance

/**
 * As a stateless function-type object, it can be passed straight to bindFactory as the creator,
 * and one instance serves every call.
 */
internal object MainViewModelFactory : (DirectDI, SavedStateHandle) -> MainViewModel {
    /**
     * Arguments are positional, so their order must match MainViewModel's constructor. A type with
     * no binding in the container makes the lookup fail at call time.
     */
    override fun invoke(diContainer: DirectDI, handle: SavedStateHandle): MainViewModel =
        MainViewModel(
            diContainer.instance<MacroTrackerRepository>(),
            diContainer.instance<SubscriptionRepository>(),
            diContainer.instance<UserRepository>(),
            diContainer.instance<MainMealPlanInteractor>(),
            diContainer.instance<MainGroceryListInteractor>(),
            diContainer.instance<UserDataStorage>(),
            diContainer.instance<AuthTokensStorage>(),
            diContainer.instance<MacroTrackerHelper>(),
            diContainer.instance<SelectedPlanTypeStorage>(),
            diContainer.instance<AuthenticationHelper>(),
            diContainer.instance<PromotionsRepository>(),
        )
}
