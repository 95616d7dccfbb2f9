/*
 * Forwards a chosen DateTime to the fragment's day chooser through setupDayFromCalendar.
 */
package com.velrodor.feature.macrotracker

import org.joda.time.DateTime

class SetupDayFromCalendar(
    private val fragment : MacroTrackerFragment
) : (DateTime) -> Unit {
    override fun invoke(it: DateTime) {
        fragment.binding.dayChooser.setupDayFromCalendar(it)
    }
}
