/*
 * Parcelable navigation arguments that carry the navigation context together with every meal to
 * move or copy in one batch.
 */
package com.velrodor.feature.move_or_copy_meal.model

import android.os.Parcelable
import com.velrodor.base.util.navigation.NavigationContext
import kotlinx.parcelize.Parcelize

@Parcelize
data class MoveOrCopyMealArgs(
    val navigationContext: NavigationContext,
    val mealsToMoveOrCopy: List<MealToMoveOrCopy>
) : Parcelable
