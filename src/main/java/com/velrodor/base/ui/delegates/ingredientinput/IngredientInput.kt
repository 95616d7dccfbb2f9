/*
 * Row for one nutrition input; the delegate writes typed text into value.
 */
package com.velrodor.base.ui.delegates.ingredientinput

import com.velrodor.base.ui.list.base.BaseDelegateItem

data class IngredientInput(
    override val itemId: Long,
    val type: IngredientInputType,
    var value: String
) : BaseDelegateItem
