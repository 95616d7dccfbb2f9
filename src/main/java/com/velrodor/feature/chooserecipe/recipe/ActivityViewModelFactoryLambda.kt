/*
 * Supplies a ViewModelProvider.Factory on demand. Each invoke builds a new
 * ActivityViewModelFactory from the stored fragment and tag, and reads the fragment's arguments at
 * that moment as default args.
 */
package com.velrodor.feature.chooserecipe.recipe

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryLambda<out T>(
    private val fragment: Fragment,
    private val tag: T,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        ActivityViewModelFactory(
            fragment = fragment,
            tag = tag,
            defaultArgs = fragment.arguments,
        )
}
