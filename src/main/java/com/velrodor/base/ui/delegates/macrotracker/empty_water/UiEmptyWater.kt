/*
 * Model for the empty water row, identified by its item id alone.
 */
package com.velrodor.base.ui.delegates.macrotracker.empty_water

import com.velrodor.base.ui.list.base.BaseDelegateItem

data class UiEmptyWater(override val itemId: Long) : BaseDelegateItem
