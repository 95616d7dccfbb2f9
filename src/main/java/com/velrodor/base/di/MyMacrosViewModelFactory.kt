/*
 * Serves as the factory function that a Kodein bindFactory binding calls to get a fresh
 * MyMacrosViewModel.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.feature.mymacros.MyMacrosViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

/**
 * Creates instances of [MyMacrosViewModel] for a `bindFactory` binding.
 */
internal object MyMacrosViewModelFactory :
    (DirectDI, SavedStateHandle) -> MyMacrosViewModel {
    /**
     * Three untagged lookups, each typed by its named constructor parameter, supply the delegate
     * manager, the storage and the repository.
     */
    override fun invoke(di: DirectDI, savedStateHandle: SavedStateHandle): MyMacrosViewModel =
        MyMacrosViewModel(
            delegateManager = di.instance(tag = null),
            userDataStorage = di.instance(tag = null),
            myMacrosRepository = di.instance(tag = null)
        )
}
