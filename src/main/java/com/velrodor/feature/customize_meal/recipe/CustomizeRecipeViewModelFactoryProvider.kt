/*
 * Returns a new CustomizeRecipeViewModelFactory on every call and passes the fragment's arguments
 * as read at that moment.
 */
package com.velrodor.feature.customize_meal.recipe

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class CustomizeRecipeViewModelFactoryProvider(
    private val fragment: Fragment,
    private val tag: Any?
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return CustomizeRecipeViewModelFactory(fragment, tag, fragment.arguments)
    }
}
