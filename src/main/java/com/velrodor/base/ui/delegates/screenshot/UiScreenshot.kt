/*
 * Screenshot list item; the defaults describe a non-placeholder item with no image file.
 */
package com.velrodor.base.ui.delegates.screenshot

import com.velrodor.base.ui.list.base.BaseDelegateItem
import java.io.File

data class UiScreenshot(
    override val itemId: Long,
    val isPlaceholder: Boolean = false,
    val image: File? = null
) : BaseDelegateItem
