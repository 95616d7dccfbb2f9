/*
 * Creates GetPromotionViewModel by resolving its collaborators from a Kodein DirectDI. The object
 * itself is the (DirectDI, SavedStateHandle) factory function, so callers invoke it like a lambda.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.util.IntentFactory
import com.velrodor.feature.recipes.getpromotion.GetPromotionViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object GetPromotionViewModelFactory :
    (DirectDI, SavedStateHandle) -> GetPromotionViewModel {
    /**
     * Each call resolves fresh lookups of IntentFactory and UserDataStorage, and the handle is
     * ignored; a missing binding throws during construction.
     */
    override fun invoke(di: DirectDI, handle: SavedStateHandle): GetPromotionViewModel =
        GetPromotionViewModel(
            intentFactory = di.instance<IntentFactory>(),
            userDataStorage = di.instance<UserDataStorage>(),
        )
}
