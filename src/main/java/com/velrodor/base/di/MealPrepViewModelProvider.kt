/*
 * Supplies MealPrepViewModel from a Kodein DirectDI container as a (DirectDI, SavedStateHandle)
 * function object. Its three dependencies are resolved through type tokens built from the
 * superType of each MealPrep token subclass, paired with the raw class of that dependency.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle

import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.feature.mealprep.MealPrepViewModel
import com.velrodor.feature.mealprep.interactor.MealPrepNetworkingInteractor

import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object MealPrepViewModelProvider : (DirectDI, SavedStateHandle) -> MealPrepViewModel {
    // The saved state handle is not used; every dependency is resolved by its generic type token.
    override fun invoke(di: DirectDI, handle: SavedStateHandle): MealPrepViewModel {
        // The order matches the constructor: networking interactor, selected plan type storage,
        // then user data storage. Each lookup uses a null tag, so it needs an untagged binding,
        // and resolution fails if the container has none.
        return MealPrepViewModel(
            di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(MealPrepNetworkingInteractorToken().superType) as JVMTypeToken<MealPrepNetworkingInteractor>, MealPrepNetworkingInteractor::class.java), null),
            di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(MealPrepSelectedPlanTypeStorageToken().superType) as JVMTypeToken<SelectedPlanTypeStorage>, SelectedPlanTypeStorage::class.java), null),
            di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(MealPrepUserDataStorageToken().superType) as JVMTypeToken<UserDataStorage>, UserDataStorage::class.java), null)
        )
    }
}
