package com.velrodor.feature.favorites.model

import android.os.Parcelable
import com.velrodor.base.util.navigation.NavigationContext
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can travel in the fragment's arguments bundle.
 */
@Parcelize
data class FavoritesArgs(
    val navigationContext: NavigationContext,
    val bottomNavIsVisible: Boolean,
    val isAddOrEditGroupContext: Boolean,
) : Parcelable
