/*
 * Each call builds a new ParentViewModelFactory, taking the fragment's arguments at that moment as
 * its default saved-state values.
 */
package com.velrodor.feature.create_meal.recipe.steps.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ParentViewModelFactoryProvider(private val fragment: Fragment, private val tag: Any?) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = ParentViewModelFactory(fragment, tag, fragment.arguments)
}
