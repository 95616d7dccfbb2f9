/*
 * Wraps one Entry with the itemId that BaseDelegateItem requires, forming the item EntryDelegate
 * binds.
 */
package com.velrodor.base.ui.delegates.entry

import com.velrodor.base.ui.list.base.BaseDelegateItem

data class UiEntry(
    override val itemId: Long,
    val entry: Entry
) : BaseDelegateItem
