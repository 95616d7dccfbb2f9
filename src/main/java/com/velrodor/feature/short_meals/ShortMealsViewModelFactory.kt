/*
 * When invoked, returns a saved-state ViewModel factory that resolves ShortMealsViewModel through
 * the fragment's Kodein container, passing the SavedStateHandle and using the tag.
 */
package com.velrodor.feature.short_meals

import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.generic

private class ShortMealsViewModelFactory(
    private val fragment: Fragment,
    private val tag: Any?
) : () -> ViewModelProvider.Factory {

    override operator fun invoke(): ViewModelProvider.Factory {
        // Fragment arguments seed the SavedStateHandle that create receives.
        return object : AbstractSavedStateViewModelFactory(fragment, fragment.arguments) {

            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
                // ClassCastException here means the fragment does not implement DIAware.
                val viewModelFactory = (fragment as DIAware).direct.Factory(
                    generic<SavedStateHandle>(),
                    generic<ShortMealsViewModel>(),
                    tag
                )
                // Neither key nor modelClass affects the result; whatever class was requested,
                // this instance is returned.
                return viewModelFactory(handle) as T
            }
        }
    }
}
