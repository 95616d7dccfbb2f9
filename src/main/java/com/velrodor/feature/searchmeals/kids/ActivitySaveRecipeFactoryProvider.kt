/*
 * Supplies, on each call, a new saved-state ViewModel factory built from the fragment, the binding
 * tag and the fragment's current arguments.
 */
package com.velrodor.feature.searchmeals.kids

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivitySaveRecipeFactoryProvider(
    private val fragment: Fragment,
    private val tag: Any?
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return ActivitySaveRecipeViewModelFactory(fragment, tag, fragment.arguments)
    }
}
