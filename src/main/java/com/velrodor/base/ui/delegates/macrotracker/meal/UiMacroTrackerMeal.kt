/*
 * Holds one meal entry's identity, nutrition figures and display flags, and supplies the three
 * MacroTrackerBaseMeal properties through its overridden constructor fields.
 */
package com.velrodor.base.ui.delegates.macrotracker.meal

import com.velrodor.base.datasource.model.macrotracker.CustomScale
import com.velrodor.base.ui.delegates.mealswipe.MealType

/**
 * As a data class, equality covers every field, so two entries differ even if only
 * favouriteStatusChangeInProgress or blurHash changes.
 */
data class UiMacroTrackerMeal(
    override val itemId: Long,
    override val macroTrackerId: Long,
    override val mealType: MealType,
    val recipeId: Long,
    val title: String,
    val image: String?,
    val isFirst: Boolean,
    val isLast: Boolean,
    val isFavourite: Boolean,
    val favouriteStatusChangeInProgress: Boolean,
    val servingSize: String,
    val calories: Int,
    val fat: Float,
    val protein: Float,
    val netCarbs: Float,
    val date: String,
    val recipeType: String,
    val source: String,
    val editable: Boolean,
    val customScale: CustomScale?,
    val isCustomized: Boolean,
    val mealVariantId: Long?,
    val blurHash: String?
) : MacroTrackerBaseMeal
