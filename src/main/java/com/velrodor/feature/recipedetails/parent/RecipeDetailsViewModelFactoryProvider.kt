/*
 * Each call returns a new RecipeDetailsViewModelFactory, passing the fragment's current arguments,
 * possibly null, as saved-state defaults.
 */
package com.velrodor.feature.recipedetails.parent

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class RecipeDetailsViewModelFactoryProvider(
    private val fragment: Fragment,
    private val tag: Any?,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = RecipeDetailsViewModelFactory(fragment, tag, fragment.arguments)
}
