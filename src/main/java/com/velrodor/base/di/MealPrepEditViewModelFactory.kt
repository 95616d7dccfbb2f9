/*
 * Builds a MealPrepEditViewModel from a Kodein DirectDI by resolving its validator, networking
 * interactor and content mapper one after another. Each lookup reads the full type from a *Ref
 * subclass, pairs it with the raw Java class, and asks for the untagged binding. The three results
 * are then passed by name to the constructor. The object keeps no state, so repeated calls differ
 * only in what the container returns.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle

import com.velrodor.feature.mealprepedit.MealPrepEditViewModel
import com.velrodor.feature.mealprepedit.form.MealPrepEditInputValidator
import com.velrodor.feature.mealprepedit.interactor.MealPrepEditNetworkingInteractor
import com.velrodor.feature.mealprepedit.mapper.CreateMealPrepInternalMapper

import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object MealPrepEditViewModelFactory : (DirectDI, SavedStateHandle) -> MealPrepEditViewModel {

    /**
     * All three lookups finish before the constructor runs, so a missing binding stops creation
     * here, not halfway through building the view model.
     */
    override fun invoke(directDI: DirectDI, savedStateHandle: SavedStateHandle): MealPrepEditViewModel {
        val nearestDI = directDI.directDI

        // The cast only restores the generic parameter that typeToken drops, and the trailing null
        // asks for the binding that has no tag.
        val validator = nearestDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(MealPrepEditInputValidatorRef().superType) as JVMTypeToken<MealPrepEditInputValidator>,
                MealPrepEditInputValidator::class.java,
            ),
            null,
        )
        val interactor = nearestDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(MealPrepEditNetworkingInteractorRef().superType) as JVMTypeToken<MealPrepEditNetworkingInteractor>,
                MealPrepEditNetworkingInteractor::class.java,
            ),
            null,
        )
        val mapper = nearestDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(MealPrepEditMapperRef().superType) as JVMTypeToken<CreateMealPrepInternalMapper>,
                CreateMealPrepInternalMapper::class.java,
            ),
            null,
        )

        // The named arguments line up each resolved dependency with its constructor parameter, so
        // reordering the lookups above has no effect on this call.
        return MealPrepEditViewModel(
            inputValidator = validator,
            networkInteractor = interactor,
            mealPrepContentMapper = mapper
        )
    }
}
