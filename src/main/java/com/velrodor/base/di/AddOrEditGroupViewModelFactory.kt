/*
 * Builds an AddOrEditGroupViewModel by pairing the caller's SavedStateHandle with dependencies
 * resolved from a Kodein DirectDI; as an object implementing the function type, it can stand in
 * for a factory lambda.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.base.datasource.repository.MealGroupsRepository
import com.velrodor.feature.group.add_or_edit.AddOrEditGroupViewModel
import com.velrodor.feature.group.add_or_edit.validation.AddOrEditGroupInputValidator
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object AddOrEditGroupViewModelFactory : (DirectDI, SavedStateHandle) -> AddOrEditGroupViewModel {
    override fun invoke(
        factory: DirectDI,
        savedStateHandle: SavedStateHandle,
    ): AddOrEditGroupViewModel {
        // Each instance() call resolves by its reified type argument, and Kodein throws here if
        // that type has no binding.
        return AddOrEditGroupViewModel(
            savedStateHandle = savedStateHandle,
            validator = factory.instance<AddOrEditGroupInputValidator>(),
            repository = factory.instance<MealGroupsRepository>()
        )
    }
}
