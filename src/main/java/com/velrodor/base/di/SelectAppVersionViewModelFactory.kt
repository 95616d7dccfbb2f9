/*
 * Produces a SelectAppVersionViewModel with no constructor arguments, while keeping the (DirectDI,
 * SavedStateHandle) function shape the other factories share.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle

import com.velrodor.feature.selectappversion.SelectAppVersionViewModel

import org.kodein.di.DirectDI

internal object SelectAppVersionViewModelFactory : (DirectDI, SavedStateHandle) -> SelectAppVersionViewModel {
    override fun invoke(directDI: DirectDI, savedStateHandle: SavedStateHandle): SelectAppVersionViewModel {
        return SelectAppVersionViewModel()
    }
}
