/*
 * Builds a BodyFatPercentageStepViewModel from a Kodein DirectDI. For each constructor argument it
 * creates a token object, takes the generic superType that object captures, and turns it into a
 * JVMTypeToken with typeToken. It pairs that token with the raw class in a
 * GenericJVMTypeTokenDelegate and asks Instance for the binding with a null tag. Arguments resolve
 * in the order written, calculate-my-macros storage first, then user data storage.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.preferences.calculate_my_macros.CalculateMyMacrosStorage
import com.velrodor.feature.calculatemymacros.steps.body_fat_percentage.BodyFatPercentageStepViewModel
import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * The cast to JVMTypeToken is unchecked because typeToken gives a token with no known type
 * argument, so each token class must capture the same type as the raw class passed beside it.
 */
internal object BodyFatPercentageStepViewModelFactory : (DirectDI, SavedStateHandle) -> BodyFatPercentageStepViewModel {
    // Each dependency is looked up by its full generic type, without a tag.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(di: DirectDI, handle: SavedStateHandle) =
        BodyFatPercentageStepViewModel(
            calculateMyMacrosStorage = di.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(BodyFatPercentageCalculateMyMacrosStorageToken().superType) as JVMTypeToken<CalculateMyMacrosStorage>,
                    CalculateMyMacrosStorage::class.java,
                ),
                null,
            ),
            userDataStorage = di.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(BodyFatPercentageUserDataStorageToken().superType) as JVMTypeToken<UserDataStorage>,
                    UserDataStorage::class.java,
                ),
                null,
            ),
        )
}
