/*
 * Acts as a no-argument producer that, each time it is invoked, builds a new
 * CustomizeFoodViewModelFactory from the stored fragment, the tag and the fragment's arguments as
 * they are at that moment.
 */
package com.velrodor.feature.customize_meal.food

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class CustomizeFoodFragmentFactoryProvider(
    private val fragment: Fragment,
    private val tag: Any?
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return CustomizeFoodViewModelFactory(fragment, tag, fragment.arguments)
    }
}
