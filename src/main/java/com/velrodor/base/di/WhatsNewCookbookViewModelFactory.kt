/*
 * Builds WhatsNewCookbookViewModel for a Kodein factory binding: the container passes itself and
 * the screen's SavedStateHandle, and invoke takes the user data storage, app storage, intent
 * factory and user repository from the container's bindings.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.base.datasource.preferences.AppStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.base.util.IntentFactory
import com.velrodor.feature.whats_new.bookpromotion.WhatsNewCookbookViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

/**
 * Builds WhatsNewCookbookViewModel from container bindings. The SavedStateHandle is taken only to
 * fit the factory signature and is never read.
 */
internal object WhatsNewCookbookViewModelFactory :
    (DirectDI, SavedStateHandle) -> WhatsNewCookbookViewModel {
    /**
     * Each instance call throws if its type has no binding, so all four types must be bound before
     * this screen's view model is first created.
     */
    override fun invoke(directDI: DirectDI, handle: SavedStateHandle) = WhatsNewCookbookViewModel(
        directDI.instance<UserDataStorage>(),
        directDI.instance<AppStorage>(),
        directDI.instance<IntentFactory>(),
        directDI.instance<UserRepository>()
    )
}
