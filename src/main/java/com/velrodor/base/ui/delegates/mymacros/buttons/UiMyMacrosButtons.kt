/*
 * List item for the macros button row; dividerIsVisible decides whether the divider shows.
 */
package com.velrodor.base.ui.delegates.mymacros.buttons

import com.velrodor.base.ui.list.base.BaseDelegateItem

data class UiMyMacrosButtons(
    override val itemId: Long,
    val dividerIsVisible: Boolean
) : BaseDelegateItem
