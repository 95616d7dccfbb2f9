/*
 * Carries a titled group of list items, with its type and mapping mode, as one list item.
 */
package com.velrodor.base.ui.delegates.grouplist

import com.velrodor.base.ui.list.base.BaseDelegateItem

data class UiGroupList(
    override val itemId: Long,
    val type: GroupListType,
    val groupTitle: String,
    val delegates: List<BaseDelegateItem>,
    val groupListDelegatesMapTo: GroupListDelegatesMapTo
) : BaseDelegateItem
