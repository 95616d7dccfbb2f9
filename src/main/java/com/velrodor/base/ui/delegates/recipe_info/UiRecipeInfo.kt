package com.velrodor.base.ui.delegates.recipe_info

import com.velrodor.base.ui.list.base.BaseDelegateItem

/**
 * Row data for RecipeInfoDelegate; source, editable and isCustomized pick the title badge, and
 * image may be null.
 */
data class UiRecipeInfo(
    override val itemId: Long,
    val title: String,
    val servingSize: String,
    val calories: Int,
    val fat: Float,
    val protein: Float,
    val netCarbs: Float,
    val image: String?,
    val source: String,
    val editable: Boolean,
    val isCustomized: Boolean
) : BaseDelegateItem
