/*
 * Model for the compare-plans row; it carries only its itemId.
 */
package com.velrodor.base.ui.delegates.compareplans

import com.velrodor.base.ui.list.base.BaseDelegateItem

data class UiComparePlans(
    override val itemId: Long,
) : BaseDelegateItem
