/*
 * Holds what InfoCardDelegate needs to draw one card: resource ids for the title, fonts, sizes,
 * icon and margin, plus the content text and whether the button shows.
 */
package com.velrodor.base.ui.delegates.mymacros.infocard

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import com.velrodor.R
import com.velrodor.base.ui.list.base.BaseDelegateItem

/**
 * A null titleIcon removes the icon, a null marginTop uses margin_12, and a null content hides the
 * text. The button is hidden by default.
 */
data class UiInfoCard(
    override val itemId: Long,
    val infoCardType: InfoCardType,
    @StringRes val title: Int,
    @FontRes val titleFont: Int = R.font.open_sans_extra_bold,
    @DimenRes val titleTextSize: Int = R.dimen.text_size_16,
    @DrawableRes val titleIcon: Int?,
    @DimenRes val marginTop: Int? = null,
    val content: CharSequence?,
    @FontRes val contentFont: Int = R.font.open_sans_regular,
    @DimenRes val contentTextSize: Int = R.dimen.text_size_12,
    val calculateMyMacrosButtonIsVisible: Boolean = false,
) : BaseDelegateItem
