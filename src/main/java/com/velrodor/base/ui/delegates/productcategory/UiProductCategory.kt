/*
 * Parcelable list item for one category row, with itemId coming from BaseDelegateItem and a
 * category image URL that may be null.
 */
package com.velrodor.base.ui.delegates.productcategory

import android.os.Parcelable
import com.velrodor.base.ui.list.base.BaseDelegateItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class UiProductCategory(
    override val itemId: Long,
    val name: String,
    val isSelected: Boolean,

    val categoryImageUrl: String?
) : BaseDelegateItem, Parcelable
