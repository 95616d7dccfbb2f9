/*
 * Parcelable list item that describes a section header by resource ids: a title string and a top
 * margin that defaults to the margin_12 dimension.
 */
package com.velrodor.base.ui.delegates.sectionheader

import android.os.Parcelable
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import com.velrodor.R
import com.velrodor.base.ui.list.base.BaseDelegateItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class UiSectionHeader(
    override val itemId: Long,
    @StringRes val titleRes: Int,
    @DimenRes val marginTop: Int = R.dimen.margin_12
) : BaseDelegateItem, Parcelable
