/*
 * Immutable screen state: progress and support-button flags, an optional error text and list items
 * to render.
 */
package com.velrodor.feature.search_ingredients.model

import com.velrodor.R
import com.velrodor.base.string.RString
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.list.base.BaseDelegateItem

data class SearchIngredientsUiState(
    val progressViewIsVisible: Boolean = false,
    val errorMessage: RString? = R.string.add_ingredient_field_name_helper.toStrRes(),
    val showSupportButton: Boolean = false,
    val delegates: List<BaseDelegateItem>? = null
)
