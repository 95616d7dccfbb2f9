/*
 * Creates meal-plan view models for a fragment by passing the saved-state handle to a Kodein
 * factory binding chosen by tag.
 */
package com.velrodor.feature.mealplan

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.generic

/**
 * The fragment must be both a SavedStateRegistryOwner and DIAware, or the casts throw
 * ClassCastException.
 */
class MealPlanViewModelFactory(
    private val fragment: Fragment,
    private val tag: Any?,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(fragment as SavedStateRegistryOwner, defaultArgs) {

    // Resolves the view model from the fragment's DI container, passing the saved state handle as the factory argument
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // The binding always yields MealPlanViewModel whatever modelClass asks for, so the cast
        // holds only for that class.
        @Suppress("UNCHECKED_CAST")
        return (fragment as DIAware).direct.Factory<SavedStateHandle, MealPlanViewModel>(generic<SavedStateHandle>(), generic<MealPlanViewModel>(), tag)(handle) as T
    }
}
