/*
 * Connects the lifecycle saved-state machinery to Kodein. AbstractSavedStateViewModelFactory
 * builds a SavedStateHandle seeded with defaultArgs, and create passes that handle to a Kodein
 * factory bound for MealDetailsViewModel under the given tag.
 */
package com.velrodor.feature.recipedetails.mealdetails

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.factory

/**
 * Creates [MealDetailsViewModel] instances and provides [SavedStateHandle]
 * containing the arguments passed to the destination.
 */
class MealDetailsViewModelFactory(
    private val fragment: Fragment,
    private val tag: Any?,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(fragment, defaultArgs) {
    /**
     * The fragment must implement DIAware, or the cast throws ClassCastException; modelClass is
     * ignored, so a MealDetailsViewModel is returned whatever type was requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ) = (fragment as DIAware).direct.factory<SavedStateHandle, MealDetailsViewModel>(tag).invoke(handle) as T
}
