/*
 * Header item: date is parsed at bind; itemId 0 gets no margin.
 */
package com.velrodor.base.ui.delegates.dayheader

import com.velrodor.base.ui.list.base.BaseDelegateItem

data class UiDayHeader(
    override val itemId: Long,
    val date: String
) : BaseDelegateItem
