/*
 * Parcelable arguments for the my-groups screen: a navigation context plus flags for the calling
 * context.
 */
package com.velrodor.feature.group.mygroups.model

import android.os.Parcelable
import com.velrodor.base.util.navigation.NavigationContext
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parceling code, so NavigationContext must be a type it can write.
 */
@Parcelize
data class MyGroupsArgs(
    val navigationContext: NavigationContext,
    val isChooseRecipeFragmentContext: Boolean = false,
    val hasBottomNavigation: Boolean,
    val isSearchMealsContext: Boolean = false,
) : Parcelable
