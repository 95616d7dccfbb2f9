/*
 * Supplies a ViewModelProvider.Factory on demand, building a new
 * SavedStateActivityViewModelFactory on every call from the fragment, the DI tag and the
 * fragment's current arguments.
 */
package com.velrodor.feature.recipedetails.mealdetails

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryLambda(
    private val fragment: Fragment,
    private val tag: Any?
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = SavedStateActivityViewModelFactory(
        fragment,
        tag,
        fragment.arguments
    )
}
