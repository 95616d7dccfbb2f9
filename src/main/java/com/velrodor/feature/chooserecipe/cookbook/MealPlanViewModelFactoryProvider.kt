/*
 * Each call builds a new MealPlanViewModelFactory whose SavedStateHandle defaults are the
 * fragment's arguments at that moment.
 */
package com.velrodor.feature.chooserecipe.cookbook

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class MealPlanViewModelFactoryProvider(
    private val fragment: Fragment,
    private val tag: Any?,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return MealPlanViewModelFactory(fragment, tag, fragment.arguments)
    }
}
