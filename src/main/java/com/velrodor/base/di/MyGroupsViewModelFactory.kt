/*
 * Constructs MyGroupsViewModel from the caller's SavedStateHandle and five dependencies fetched by
 * type from a Kodein DirectDI, implementing the function type directly so the object itself serves
 * as the factory.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.base.datasource.mapper.meal_groups.MealGroupsUiMapper
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.MealGroupsRepository
import com.velrodor.base.util.navigation.NavigationHelper
import com.velrodor.feature.group.mygroups.MyGroupsViewModel
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object MyGroupsViewModelFactory : (DirectDI, SavedStateHandle) -> MyGroupsViewModel {

    override fun invoke(
        factory: DirectDI,
        savedStateHandle: SavedStateHandle
    ): MyGroupsViewModel {
        // The arguments are named, so their order need not match the constructor, and each
        // instance() lookup throws a Kodein exception if its type has no binding.
        return MyGroupsViewModel(
            savedStateHandle = savedStateHandle,
            groupsRepository = factory.instance<MealGroupsRepository>(),
            mealGroupsUiMapper = factory.instance<MealGroupsUiMapper>(),
            userDataStorage = factory.instance<UserDataStorage>(),
            macroTrackerHelper = factory.instance<MacroTrackerHelper>(),
            navigationHelper = factory.instance<NavigationHelper>()
        )
    }
}
