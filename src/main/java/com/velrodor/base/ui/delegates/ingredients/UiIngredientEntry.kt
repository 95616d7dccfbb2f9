/*
 * A single list item holding several ingredients, shown together as one text block.
 */
package com.velrodor.base.ui.delegates.ingredients

import com.velrodor.base.ui.list.base.BaseDelegateItem

data class UiIngredientEntry(
    override val itemId: Long,
    val ingredients: List<Ingredient>
) : BaseDelegateItem
