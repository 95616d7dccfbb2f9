/*
 * Pairs each group popup action with a title string resource and an icon drawable resource. toList
 * turns the actions into PopupMenuItem values in declaration order.
 */
package com.velrodor.base.ui.delegates.grouplist

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.velrodor.R
import com.velrodor.base.util.PopupMenuCreator.PopupMenuItem

enum class GroupListDelegatePopupMenuItem(
    @StringRes
    val title: Int,
    @DrawableRes
    val image: Int
) {
    RENAME(R.string.rename, R.drawable.ic_pencil_2),
    DELETE(R.string.delete, R.drawable.ic_delete);

    companion object {
        fun toList(): List<PopupMenuItem> = values().map {
            PopupMenuItem(it.title, it.image)
        }
    }
}
