/*
 * Holds one immutable snapshot of screen state; by default it has no details, no items and a
 * hidden progress bar.
 */
package com.velrodor.feature.group.groupdetail.model

import com.velrodor.base.datasource.model.meal_groups.NetworkMealGroupDetails
import com.velrodor.base.ui.list.base.BaseDelegateItem

data class GroupDetailUiState(
    val data: NetworkMealGroupDetails? = null,
    val items: List<BaseDelegateItem> = emptyList(),
    val isProgressBarVisible: Boolean = false
)
