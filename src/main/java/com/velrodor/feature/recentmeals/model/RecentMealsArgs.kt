/*
 * Bundles a navigation context and two boolean flags into one Parcelable argument, with the
 * parceling code generated by @Parcelize.
 */
package com.velrodor.feature.recentmeals.model

import android.os.Parcelable

import com.velrodor.base.util.navigation.NavigationContext

import kotlinx.parcelize.Parcelize

@Parcelize
data class RecentMealsArgs(
    val navigationContext: NavigationContext,
    val bottomNavIsVisible: Boolean,
    val isAddOrEditGroupContext: Boolean
) : Parcelable
