/*
 * Supplies a ViewModel factory that builds MealPlanActivityViewModel from the fragment's Kodein
 * container and hands it a SavedStateHandle.
 */
package com.velrodor.feature.mealplan

import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.generic

class MealPlanActivityViewModelFactoryProvider(
    private val fragment: Fragment,
    private val tag: Any?
) : (() -> ViewModelProvider.Factory) {

    override fun invoke(): ViewModelProvider.Factory {
        // The fragment owns the saved state, and its arguments seed the handle's default values.
        return object : AbstractSavedStateViewModelFactory(fragment, fragment.arguments) {
            override fun <T : ViewModel> create(
                key: String,
                modelClass: Class<T>,
                handle: SavedStateHandle
            ): T {
                // The fragment must implement DIAware or this cast throws; the factory binding is
                // matched by tag, and the result is cast to T unchecked, whatever modelClass
                // requests.
                return (fragment as DIAware).direct.Factory<SavedStateHandle, MealPlanActivityViewModel>(
                    generic(),
                    generic(),
                    tag
                ).invoke(handle) as T
            }
        }
    }

}
