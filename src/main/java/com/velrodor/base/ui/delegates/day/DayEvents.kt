/*
 * Callback that a DayDelegate row calls when it is clicked.
 */
package com.velrodor.base.ui.delegates.day

interface DayEvents {
    fun onDayClicked(item: UiDay)
}
