/*
 * Creates a GroupDetailViewModel from the SavedStateHandle supplied by the caller and five
 * collaborators resolved synchronously from a Kodein DirectDI, so every lookup happens when the
 * view model is constructed.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.base.datasource.mapper.meal_groups.MealGroupsUiMapper
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.MealGroupsRepository
import com.velrodor.feature.group.groupdetail.GroupDetailViewModel
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object GroupDetailViewModelFactory : (DirectDI, SavedStateHandle) -> GroupDetailViewModel {
    override fun invoke(
        factory: DirectDI,
        savedStateHandle: SavedStateHandle,
    ): GroupDetailViewModel {
        // mealGroupsUiMapper and groupsUiMapper both come from the same MealGroupsUiMapper lookup,
        // so whether they share one instance depends on how that type is bound.
        return GroupDetailViewModel(
            savedStateHandle = savedStateHandle,
            mealGroupsRepository = factory.instance<MealGroupsRepository>(),
            mealGroupsUiMapper = factory.instance<MealGroupsUiMapper>(),
            macroTrackerHelper = factory.instance<MacroTrackerHelper>(),
            userDataStorage = factory.instance<UserDataStorage>(),
            groupsUiMapper = factory.instance<MealGroupsUiMapper>()
        )
    }
}
