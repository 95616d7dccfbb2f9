/*
 * Each call builds a new factory that takes the fragment's arguments at that moment as default
 * saved state.
 */
package com.velrodor.feature.mealplan

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class MealPlanViewModelFactoryProvider(
    private val fragment: Fragment,
    private val tag: Any?
) : () -> ViewModelProvider.Factory {

    override fun invoke() = MealPlanViewModelFactory(fragment, tag, fragment.arguments)
}
