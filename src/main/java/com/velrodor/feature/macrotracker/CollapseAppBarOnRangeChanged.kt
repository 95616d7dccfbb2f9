/*
 * Calls collapseLayout, with an empty lambda, on the fragment's app bar whenever invoked.
 */
package com.velrodor.feature.macrotracker

import com.velrodor.base.extension.collapseLayout

class CollapseAppBarOnRangeChanged(
    private val fragment : MacroTrackerFragment
) : () -> Unit {
    override fun invoke() {
        fragment.binding.appBar.collapseLayout { }
    }
}
