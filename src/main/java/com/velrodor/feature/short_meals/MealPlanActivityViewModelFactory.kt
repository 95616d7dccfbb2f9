/*
 * When invoked, returns a saved-state ViewModel factory that gets MealPlanActivityViewModel from
 * the fragment's Kodein container, builds it from the SavedStateHandle and selects the binding by
 * tag.
 */
package com.velrodor.feature.short_meals

import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrodor.feature.mealplan.MealPlanActivityViewModel
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.generic

private class MealPlanActivityViewModelFactory(
    private val fragment: Fragment,
    private val tag: Any?
) : () -> ViewModelProvider.Factory {

    override operator fun invoke(): ViewModelProvider.Factory {
        // The fragment's arguments become the default entries of the SavedStateHandle passed to
        // create.
        return object : AbstractSavedStateViewModelFactory(fragment, fragment.arguments) {

            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
                // The cast throws ClassCastException if the fragment does not implement DIAware.
                val viewModelFactory = (fragment as DIAware).direct.Factory(
                    generic<SavedStateHandle>(),
                    generic<MealPlanActivityViewModel>(),
                    tag
                )
                // key and modelClass are not consulted, so this instance is returned for any
                // requested class.
                return viewModelFactory(handle) as T
            }
        }
    }
}
