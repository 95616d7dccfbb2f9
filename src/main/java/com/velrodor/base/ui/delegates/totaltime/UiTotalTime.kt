/*
 * Minute counts for the time row; null prep or cook values are hidden.
 */
package com.velrodor.base.ui.delegates.totaltime

import com.velrodor.base.ui.list.base.BaseDelegateItem

data class UiTotalTime(
    override val itemId: Long,
    val prepTime: Int?,
    val cookTime: Int?,
    val totalTime: Int?
) : BaseDelegateItem
