/*
 * Immutable model holding the identity, display, nutrition and meal-plan fields for one meal
 * entry, shared with other meal items through BaseMealItem, which it implements by overriding six
 * of its properties.
 */
package com.velrodor.base.ui.delegates.mealswipe

import com.velrodor.base.datasource.model.macrotracker.CustomScale
import com.velrodor.base.ui.delegates.mealdraganddrop.BaseMealItem
import com.velrodor.feature.createleftovers.model.LeftoverActionType

/**
 * As a data class, equality covers every constructor field, so flipping isFavourite or
 * favouriteStatusChangeInProgress yields an unequal instance; copy() changes just those fields.
 */
data class UiMealSwipe(
    override val itemId: Long,
    override val title: String,
    val image: String?,
    val isLast: Boolean,
    val isFirst: Boolean,
    val mealType: MealType,
    val day: String,
    override val recipeId: Long,
    override val recipeType: String,
    val mealPlanId: Long,
    val leftoverActionType: LeftoverActionType,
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
