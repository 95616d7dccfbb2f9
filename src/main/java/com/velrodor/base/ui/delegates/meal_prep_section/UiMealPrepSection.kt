/*
 * List item that holds one section of text, identified by itemId.
 */
package com.velrodor.base.ui.delegates.meal_prep_section

import com.velrodor.base.ui.list.base.BaseDelegateItem

data class UiMealPrepSection(
    override val itemId: Long,
    val content: String
) : BaseDelegateItem
