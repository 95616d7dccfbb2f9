/*
 * Holds one meal entry's display state as an immutable value, combining position, recipe,
 * nutrition and favourite fields; six properties override BaseMealItem so shared code can read the
 * id, title, recipe and favourite state.
 */
package com.velrodor.base.ui.delegates.mealdraganddrop

import com.velrodor.base.datasource.model.macrotracker.CustomScale
import com.velrodor.base.ui.delegates.mealswipe.MealType

/**
 * Data-class equality and copy cover every constructor field. placeHasBeenChanged is the only one
 * with a default, false, so callers must pass every other field. imageUrl, customScale, variantId
 * and blurHash may be null.
 */
data class UiMealDragAndDrop(
    override val itemId: Long,
    val date: String,
    override val title: String,
    val imageUrl: String?,
    val isLast: Boolean,
    val isFirst: Boolean,
    val mealType: MealType,
    val day: String,
    override val recipeId: Long,
    override val recipeType: String,
    val canLeftover: Boolean,
    val leftover: Boolean,
    val placeHasBeenChanged: Boolean = false,
    override val isFavourite: Boolean,
    override val favouriteStatusChangeInProgress: Boolean,
    val servingSize: String,
    val calories: Int,
    val fat: Float,
    val protein: Float,
    val netCarbs: Float,
    val source: String,
    val editable: Boolean,
    val customScale: CustomScale?,
    val isCustomized: Boolean,
    val variantId: Long?,
    val blurHash: String?
) : BaseMealItem
