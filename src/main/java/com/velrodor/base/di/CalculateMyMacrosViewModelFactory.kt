/*
 * Builds a CalculateMyMacrosViewModel from a Kodein DirectDI container by resolving its four
 * dependencies by type. Because the object implements the function type, it can be passed wherever
 * a (DirectDI, SavedStateHandle) factory is expected.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle

import com.velrodor.base.datasource.preferences.MyMacrosStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.preferences.calculate_my_macros.CalculateMyMacrosStorage
import com.velrodor.base.datasource.repository.MyMacrosRepository
import com.velrodor.feature.calculatemymacros.parent.CalculateMyMacrosViewModel

import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object CalculateMyMacrosViewModelFactory : (DirectDI, SavedStateHandle) -> CalculateMyMacrosViewModel {
    /**
     * The SavedStateHandle is accepted only to match the function type and is never used. Each
     * instance lookup resolves immediately and throws if that type has no binding, and the
     * arguments must stay in constructor order.
     */
    override fun invoke(factory: DirectDI, handle: SavedStateHandle) = CalculateMyMacrosViewModel(
        factory.instance<MyMacrosRepository>(),
        factory.instance<MyMacrosStorage>(),
        factory.instance<CalculateMyMacrosStorage>(),
        factory.instance<UserDataStorage>()
    )
}
