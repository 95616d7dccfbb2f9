/*
 * A list item that holds description text for MyMacrosDescriptionDelegate, with fontRes defaulting
 * to regular Open Sans.
 */
package com.velrodor.base.ui.delegates.mymacros.description

import androidx.annotation.FontRes
import com.velrodor.R
import com.velrodor.base.ui.list.base.BaseDelegateItem

data class UiMyMacrosDescription(
    override val itemId: Long,
    val description: String,
    @FontRes val fontRes: Int = R.font.open_sans_regular,
) : BaseDelegateItem
