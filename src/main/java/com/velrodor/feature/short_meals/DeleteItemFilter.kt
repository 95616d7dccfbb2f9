/*
 * Builds a predicate that keeps items whose itemId differs and drops every item that has the given
 * id.
 */
package com.velrodor.feature.short_meals

import com.velrodor.base.ui.list.base.BaseDelegateItem

fun ShortMealsViewModel.deleteItemFilter(itemId: Long): suspend (BaseDelegateItem) -> Boolean = { item ->
    item.itemId != itemId
}
