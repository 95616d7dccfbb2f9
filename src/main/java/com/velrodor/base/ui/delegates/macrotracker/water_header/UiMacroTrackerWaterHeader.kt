/*
 * Row data for the water header; amount is rounded before display.
 */
package com.velrodor.base.ui.delegates.macrotracker.water_header

import com.velrodor.base.ui.list.base.BaseDelegateItem

data class UiMacroTrackerWaterHeader(override val itemId: Long, val amount: Float) :
    BaseDelegateItem
