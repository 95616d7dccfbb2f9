/*
 * When invoked, returns a saved-state ViewModel factory that pulls SaveRecipeActivityViewModel
 * from the fragment's Kodein container, keyed by tag and built from the SavedStateHandle.
 */
package com.velrodor.feature.short_meals

import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.generic

private class SaveRecipeActivityViewModelFactory(
    private val fragment: Fragment,
    private val tag: Any?
) : () -> ViewModelProvider.Factory {

    override operator fun invoke(): ViewModelProvider.Factory {
        // The handle given to create starts out holding the fragment's arguments as its defaults.
        return object : AbstractSavedStateViewModelFactory(fragment, fragment.arguments) {

            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
                // The fragment must implement DIAware; otherwise this cast fails with
                // ClassCastException at first creation.
                val viewModelFactory = (fragment as DIAware).direct.Factory(
                    generic<SavedStateHandle>(),
                    generic<SaveRecipeActivityViewModel>(),
                    tag
                )
                // The requested class is ignored, so this is returned whatever the caller asked
                // for.
                return viewModelFactory(handle) as T
            }
        }
    }
}
