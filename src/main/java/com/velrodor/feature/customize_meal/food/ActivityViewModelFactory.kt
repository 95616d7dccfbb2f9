/*
 * Builds view models for a fragment through the saved-state factory by asking the fragment's
 * Kodein container for a MealPlanActivityViewModel factory that takes a SavedStateHandle and
 * matches the given tag.
 */
package com.velrodor.feature.customize_meal.food

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.velrodor.feature.mealplan.MealPlanActivityViewModel
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.generic

internal class ActivityViewModelFactory(
    private val fragment: Fragment,
    private val mealPlanActivityViewModelTag: Any?,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(fragment, defaultArgs) {
    // Resolves the view model from the fragment's DI container, passing the saved state handle
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // The fragment must implement DIAware or this cast throws; key and modelClass are ignored,
        // so every request yields a MealPlanActivityViewModel.
        @Suppress("UNCHECKED_CAST")
        return (fragment as DIAware).direct.Factory(
            argType = generic<SavedStateHandle>(),
            type = generic<MealPlanActivityViewModel>(),
            tag = mealPlanActivityViewModelTag
        ).invoke(handle) as T
    }
}
