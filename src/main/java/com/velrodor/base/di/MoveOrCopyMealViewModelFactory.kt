/*
 * Turns a Kodein container and a saved state handle into a move-or-copy view model, so the object
 * fits anywhere a two-argument factory function of that shape is expected. For each of the four
 * dependencies, the matching type-reference class exposes its captured generic supertype.
 * typeToken wraps that supertype, and the resulting token is paired with the raw class for lookup.
 * The file-level suppression lets the code reference library declarations the compiler would
 * otherwise report as inaccessible.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle

import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import com.velrodor.feature.move_or_copy_meal.MoveOrCopyMealViewModel

import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

// Builds the view model from the saved state handle plus dependencies resolved from the container.
@Suppress("UNCHECKED_CAST")
internal object MoveOrCopyMealViewModelFactory : (
    DirectDI,
    SavedStateHandle
) -> MoveOrCopyMealViewModel {
    /**
     * Kotlin evaluates the named arguments in the order written, so lookups run top to bottom and
     * the first missing binding throws and stops the rest. The casts from typeToken's untyped
     * result are unchecked, so a mistyped reference would fail at lookup or at use, not at the
     * cast.
     */
    override fun invoke(
        directDI: DirectDI,
        savedStateHandle: SavedStateHandle
    ): MoveOrCopyMealViewModel = MoveOrCopyMealViewModel(
        savedStateHandle = savedStateHandle,
        mealPlanRepository = directDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(MoveOrCopyMealViewModelMealPlanRepositoryType().superType) as JVMTypeToken<MealPlanRepository>,
                MealPlanRepository::class.java
            )
        ),
        macroTrackerRepository = directDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(MoveOrCopyMealViewModelMacroTrackerRepositoryType().superType) as JVMTypeToken<MacroTrackerRepository>,
                MacroTrackerRepository::class.java
            )
        ),
        planTypeStorage = directDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(MoveOrCopyMealViewModelSelectedPlanTypeStorageType().superType) as JVMTypeToken<SelectedPlanTypeStorage>,
                SelectedPlanTypeStorage::class.java
            )
        ),
        macroTrackerHelper = directDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(MoveOrCopyMealViewModelMacroTrackerHelperType().superType) as JVMTypeToken<MacroTrackerHelper>,
                MacroTrackerHelper::class.java
            )
        )
    )
}
