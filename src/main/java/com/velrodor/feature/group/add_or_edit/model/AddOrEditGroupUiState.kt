/*
 * Screen state for meal list items, nutrient totals and progress visibility; the defaults give an
 * empty, idle screen.
 */
package com.velrodor.feature.group.add_or_edit.model

import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.base.ui.view.nutrientgroup.model.Nutrients

data class AddOrEditGroupUiState(
    val meals: List<BaseDelegateItem> = emptyList(),
    val nutrients: Nutrients = Nutrients.empty(),
    val isProgressViewVisible: Boolean = false
)
