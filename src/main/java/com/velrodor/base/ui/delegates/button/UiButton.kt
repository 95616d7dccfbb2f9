/*
 * Item ButtonDelegate renders: an id and the ButtonType to show.
 */
package com.velrodor.base.ui.delegates.button

import com.velrodor.base.ui.list.base.BaseDelegateItem

data class UiButton(
    override val itemId: Long,
    val buttonType: ButtonType,
) : BaseDelegateItem
