/*
 * Supplies a ViewModelProvider.Factory on demand. Each invoke wraps the stored fragment and tag in
 * a new SaveRecipeActivityViewModelFactory and takes the fragment's arguments as defaults.
 */
package com.velrodor.feature.chooserecipe.recipe

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class SaveRecipeActivityViewModelFactoryLambda<out T>(
    private val fragment: Fragment,
    private val tag: T,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        SaveRecipeActivityViewModelFactory(
            fragment = fragment,
            tag = tag,
            defaultArgs = fragment.arguments,
        )
}
