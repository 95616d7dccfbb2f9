/*
 * List item pairing a row id with a UiIngredient.
 */
package com.velrodor.base.ui.delegates.ingredient

import com.velrodor.base.ui.list.base.BaseDelegateItem

data class UiShortIngredient(
    override val itemId: Long,
    val ingredient: UiIngredient
) : BaseDelegateItem
