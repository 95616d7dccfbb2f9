/*
 * Callback for a click on a day header's info icon.
 */
package com.velrodor.base.ui.delegates.dayheader

interface DayHeaderEvents {
    fun onInfoIconClicked(item: UiDayHeader)
}
