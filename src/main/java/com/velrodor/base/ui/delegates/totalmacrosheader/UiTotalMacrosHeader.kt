/*
 * List item model for the macros header row; it carries only its itemId.
 */
package com.velrodor.base.ui.delegates.totalmacrosheader

import com.velrodor.base.ui.list.base.BaseDelegateItem

data class UiTotalMacrosHeader(
    override val itemId: Long
) : BaseDelegateItem
