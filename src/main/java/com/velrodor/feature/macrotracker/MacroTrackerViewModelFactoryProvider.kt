/*
 * Function object that returns a new MacroTrackerViewModelFactory on each call, with the
 * fragment's arguments, possibly null, as defaults.
 */
package com.velrodor.feature.macrotracker

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class MacroTrackerViewModelFactoryProvider(
    private val fragment: Fragment,
    private val tag: Any?
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return MacroTrackerViewModelFactory(fragment, tag, fragment.getArguments())
    }
}
