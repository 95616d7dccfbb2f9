/*
 * Parcelable header item whose isFirst flag picks the top margin in ProductHeaderDelegate; its
 * image URL may be null.
 */
package com.velrodor.base.ui.delegates.productheader

import android.os.Parcelable
import com.velrodor.base.ui.list.base.BaseDelegateItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class UiProductHeader(
    override val itemId: Long,
    val title: String,
    val isFirst: Boolean,

    val categoryImageUrl: String?
) : BaseDelegateItem, Parcelable
