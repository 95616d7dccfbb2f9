/*
 * Builds a GoPremiumViewModel from a Kodein DirectDI by resolving UserDataStorage and
 * IntentFactory by type and ignoring the SavedStateHandle. If either type has no binding, its
 * lookup throws before the ViewModel is created.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle

import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.util.IntentFactory
import com.velrodor.feature.gopremium.GoPremiumViewModel

import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object GoPremiumViewModelFactory : (DirectDI, SavedStateHandle) -> GoPremiumViewModel {
    override fun invoke(factory: DirectDI, handle: SavedStateHandle) = GoPremiumViewModel(
        factory.instance<UserDataStorage>(),
        factory.instance<IntentFactory>()
    )
}
