/*
 * Holds the state shown for one recipe item in a delegate-based list, and as a data class its
 * equality and copies cover every field.
 */
package com.velrodor.base.ui.delegates.baserecipedata

import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.base.ui.view.variantchooser.UiVariantChooser

data class UiBaseRecipeData(
    override val itemId: Long,
    val imageUrl: String?,
    val title: String,
    val servings: Float,
    val servingsSize: String,
    val recipeScalingIsAvailable: Boolean,
    val calories: Int,
    val netCarbs: Float,
    val fat: Float,
    val protein: Float,
    val isFavorite: Boolean,
    val favouriteStatusChangeInProgress: Boolean,
    val source: String,
    val unit: String,
    val availableUnits: List<String>,
    val recipeType: String,
    val amount: Float?,
    val fractions: Map<String, Float>?,
    val uiVariantChooser: UiVariantChooser?,
    val isCustomized: Boolean,
    val isEditable: Boolean,
    val blurHash: String?
) : BaseDelegateItem
