/*
 * Flat delegate-list item holding one ingredient's display fields. Only itemId, name,
 * addProductIsVisible and units are non-null; every other field may be null.
 */
package com.velrodor.base.ui.delegates.ingredient

import com.velrodor.base.datasource.model.ingredient.Nutri
import com.velrodor.base.datasource.model.ingredient.Scaling
import com.velrodor.base.ui.list.base.BaseDelegateItem

data class UiSimpleIngredient(
    override val itemId: Long,
    val name: String,
    val addProductIsVisible: Boolean,
    val categoryImageUrl: String?,
    val categoryId: Long?,
    val amount: Float?,
    val units: List<String>,
    val nutri: Nutri?,
    val scaling: Scaling?,
    val categoryName: String?,
    val scalable: Boolean?,
    val isOptional: Boolean?,
    val blurHash: String?
) : BaseDelegateItem
