/*
 * Supplies a ViewModelProvider.Factory on demand. Each invoke builds a new ParentViewModelFactory
 * with the stored tag and uses the fragment's current arguments as defaults.
 */
package com.velrodor.feature.chooserecipe.recipe

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ParentViewModelFactoryLambda<out T>(
    private val fragment: Fragment,
    private val tag: T,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        ParentViewModelFactory(
            fragment = fragment,
            tag = tag,
            defaultArgs = fragment.arguments,
        )
}
