/*
 * Returns a new MealDetailsViewModelFactory on each call, seeding its saved state with the
 * fragment's current arguments, which may be null.
 */
package com.velrodor.feature.recipedetails.mealdetails

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class MealDetailsViewModelFactoryProvider(
    private val fragment: Fragment,
    private val tag:Any?
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        MealDetailsViewModelFactory(fragment, tag, fragment.arguments)
}
