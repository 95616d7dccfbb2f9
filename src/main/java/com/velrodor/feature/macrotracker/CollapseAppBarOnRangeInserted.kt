/*
 * Each invocation calls collapseLayout with an empty lambda on the fragment's app bar.
 */
package com.velrodor.feature.macrotracker

import com.velrodor.base.extension.collapseLayout

class CollapseAppBarOnRangeInserted(
    private val fragment : MacroTrackerFragment
) : () -> Unit {
    override fun invoke() {
        fragment.binding.appBar.collapseLayout { }
    }
}
