/*
 * Holds two Entry values under one itemId, which GridEntryDelegate binds together as a single row.
 */
package com.velrodor.base.ui.delegates.entry

import com.velrodor.base.ui.list.base.BaseDelegateItem

data class UiGridEntry(
    override val itemId: Long,
    val leftEntry: Entry,
    val rightEntry: Entry,
) : BaseDelegateItem
