/*
 * Holds a meal group and a navigation context as one Parcelable value; @Parcelize generates the
 * write and read code.
 */
package com.velrodor.feature.group.groupdetail.model

import android.os.Parcelable
import com.velrodor.base.ui.delegates.group.UiMealGroup
import com.velrodor.base.util.navigation.NavigationContext
import kotlinx.parcelize.Parcelize

@Parcelize
data class GroupDetailArgs(
    val group: UiMealGroup,
    val context: NavigationContext
) : Parcelable
