/*
 * Parcelable list item for one planned meal, holding its type, date and short recipe, plus a
 * mutable isExpanded flag the list can flip in place.
 */
package com.velrodor.base.ui.delegates.mealweek

import android.os.Parcelable
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.base.ui.list.base.BaseDelegateItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class UiMealWeek(
    override val itemId: Long,
    val position: Int = 0,
    val mealType: String,
    val mealDate: String,
    val recipe: UiShortRecipe,
    var isExpanded: Boolean
): Parcelable, BaseDelegateItem
