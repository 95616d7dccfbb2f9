/*
 * Supplies a ViewModel factory that builds SaveRecipeActivityViewModel, a type from the main
 * feature's viewmodel package, through the host fragment's Kodein container.
 */
package com.velrodor.feature.mealplan

import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel

import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.generic

class SaveRecipeActivityViewModelFactoryProvider(
    private val fragment: Fragment,
    private val tag: Any?
) : (() -> ViewModelProvider.Factory) {

    override fun invoke(): ViewModelProvider.Factory {
        // Saved state is registered on the fragment, and fragment.arguments become the
        // SavedStateHandle's defaults.
        return object : AbstractSavedStateViewModelFactory(fragment, fragment.arguments) {
            override fun <T : ViewModel> create(
                key: String,
                modelClass: Class<T>,
                handle: SavedStateHandle
            ): T {
                // A ClassCastException is thrown here if the fragment is not DIAware; the binding
                // is found by argument type, result type and tag, and the result is cast to T
                // without a check.
                return (fragment as DIAware).direct.Factory<SavedStateHandle, SaveRecipeActivityViewModel>(
                    generic(),
                    generic(),
                    tag
                ).invoke(handle) as T
            }
        }
    }

}
