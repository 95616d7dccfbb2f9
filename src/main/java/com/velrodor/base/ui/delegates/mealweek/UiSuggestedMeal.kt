/*
 * Data-less list item whose itemId defaults to 1, so default instances compare equal.
 */
package com.velrodor.base.ui.delegates.mealweek

import com.velrodor.base.ui.list.base.BaseDelegateItem

data class UiSuggestedMeal(
    override val itemId: Long = 1
) : BaseDelegateItem
