/*
 * Holds the identity and display flags for one meal options row, which MealOptionsDelegate reads
 * when binding.
 */
package com.velrodor.base.ui.delegates.mealoptions

import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.feature.createleftovers.model.LeftoverActionType

data class UiMealOptions(
    override val itemId: Long,
    val leftoverActionType: LeftoverActionType?,
    val customMeal: Boolean = false,
    val showCustomizeOption: Boolean,
    val showOnlyCustomize: Boolean,
    val showEditOption: Boolean,
    val showChangeDateOption: Boolean,
    val isCustomizeEnabled: Boolean,
) : BaseDelegateItem
