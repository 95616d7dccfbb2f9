/*
 * Supplies the fragment's view model factory as a function object. Each invoke builds a new
 * factory from the fragment's current arguments and the tag.
 */
package com.velrodor.feature.tutorial.child

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class TutorialStepViewModelFactoryProducer(
    private val fragment: Fragment,
    private val tag: Any? = null,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = TutorialStepViewModelFactory(fragment, tag, fragment.arguments)
}
