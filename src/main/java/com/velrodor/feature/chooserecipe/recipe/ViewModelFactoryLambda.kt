/*
 * Supplies a ViewModelProvider.Factory on demand. Each invoke creates a new ViewModelFactory from
 * the stored fragment and tag, with the fragment's current arguments as defaults.
 */
package com.velrodor.feature.chooserecipe.recipe

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryLambda<out T>(
    private val fragment: Fragment,
    private val tag: T,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        ViewModelFactory(
            fragment = fragment,
            tag = tag,
            defaultArgs = fragment.arguments,
        )
}
