/*
 * List item for an add row; itemId defaults to 0 and group title to null.
 */
package com.velrodor.base.ui.delegates.addbutton

import com.velrodor.base.ui.list.base.BaseDelegateItem

data class UiAddButton(
    override val itemId: Long = 0L,
    val source: AddButtonDelegateEventSource,
    val ingredientsGroupTitle: String? = null
) : BaseDelegateItem
