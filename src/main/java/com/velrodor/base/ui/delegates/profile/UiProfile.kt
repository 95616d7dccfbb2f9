/*
 * Holds display data for one profile row. ProfileDelegate reads the names, email, colour resources
 * and flags from it to fill and style the row.
 */
package com.velrodor.base.ui.delegates.profile

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.velrodor.R
import com.velrodor.base.ui.list.base.BaseDelegateItem

data class UiProfile(
    override val itemId: Long,
    val firstName: String?,
    val lastName: String?,
    val fullName: String?,
    val email: String,
    val penIconIsVisible: Boolean = true,
    @ColorRes val backgroundColorRes: Int,
    @ColorRes val textColorRes: Int,
    @DrawableRes val imageRes: Int = R.drawable.ic_profile,
    val addTopMargin: Boolean = false,
) : BaseDelegateItem
