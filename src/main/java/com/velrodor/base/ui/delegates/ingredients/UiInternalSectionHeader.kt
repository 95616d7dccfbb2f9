package com.velrodor.base.ui.delegates.ingredients

import com.velrodor.base.ui.list.base.BaseDelegateItem

/**
 * [UiInternalSectionHeader] should be used to represent section dividers in the cooking entries that
 * are internal to the cooking entry (such as instructions within a recipe and ingredients for each
 * recipe)
 */
data class UiInternalSectionHeader(
    override val itemId: Long,
    val title: String
) : BaseDelegateItem
