/*
 * Acts as the bindFactory function for MyMacrosEnterManuallyViewModel, creating a new instance on
 * each call with its two dependencies taken from the DirectDI.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.feature.mymacrosentermanually.MyMacrosEnterManuallyViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

/**
 * Creates instances of [MyMacrosEnterManuallyViewModel] for a `bindFactory` binding.
 */
internal object MyMacrosEnterManuallyViewModelFactory :
    (DirectDI, SavedStateHandle) -> MyMacrosEnterManuallyViewModel {
    /**
     * The repository and the storage are both looked up by type among untagged bindings.
     */
    override fun invoke(di: DirectDI, savedStateHandle: SavedStateHandle): MyMacrosEnterManuallyViewModel =
        MyMacrosEnterManuallyViewModel(
            myMacrosRepository = di.instance(tag = null),
            myMacrosStorage = di.instance(tag = null),
        )
}
