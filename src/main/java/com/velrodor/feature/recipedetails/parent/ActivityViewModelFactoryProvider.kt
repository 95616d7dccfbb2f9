/*
 * Each call builds a new ActivityViewModelFactory, using the fragment's arguments at that moment,
 * possibly null, as saved-state defaults.
 */
package com.velrodor.feature.recipedetails.parent

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val fragment: Fragment,
    private val tag: Any?,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = ActivityViewModelFactory(fragment, tag, fragment.arguments)
}
