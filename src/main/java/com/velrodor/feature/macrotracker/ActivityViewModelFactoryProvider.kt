/*
 * Function object that returns a new ActivityViewModelFactory on each call, with the fragment's
 * arguments, possibly null, as saved-state defaults.
 */
package com.velrodor.feature.macrotracker

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val fragment: Fragment,
    private val tag: Any?
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return ActivityViewModelFactory(fragment, tag, fragment.getArguments())
    }
}
