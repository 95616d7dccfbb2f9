/*
 * Creates a GoalStepViewModel whose single dependency, the CalculateMyMacrosStorage, is fetched
 * from Kodein. The token's captured superType becomes a JVMTypeToken, which is paired with the raw
 * class in a GenericJVMTypeTokenDelegate and resolved with a null tag.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.base.datasource.preferences.calculate_my_macros.CalculateMyMacrosStorage
import com.velrodor.feature.calculatemymacros.steps.goal.GoalStepViewModel
import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Each invocation returns a new view model, and whether the storage instance is shared depends on
 * how its binding is scoped.
 */
internal object GoalStepViewModelFactory : (DirectDI, SavedStateHandle) -> GoalStepViewModel {
    // The dependency is looked up by its full generic type, without a tag.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(di: DirectDI, handle: SavedStateHandle) =
        GoalStepViewModel(
            calculateMyMacrosStorage = di.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(GoalStepCalculateMyMacrosStorageToken().superType) as JVMTypeToken<CalculateMyMacrosStorage>,
                    CalculateMyMacrosStorage::class.java,
                ),
                null,
            ),
        )
}
