/*
 * Model for the cookbook banner row, identified only by its itemId.
 */
package com.velrodor.base.ui.delegates.cookbookbanner

import com.velrodor.base.ui.list.base.BaseDelegateItem

data class UiCookbookBanner(
    override val itemId: Long,
) : BaseDelegateItem
