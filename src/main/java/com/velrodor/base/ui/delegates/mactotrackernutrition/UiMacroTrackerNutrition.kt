/*
 * Data for one nutrient row; unit and type are string resource ids, and a null maxValue means no
 * target is shown.
 */
package com.velrodor.base.ui.delegates.mactotrackernutrition

import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.feature.macrotracker.model.MacroType

data class UiMacroTrackerNutrition(
    override val itemId: Long,
    val macroType: MacroType,
    val type: Int,
    val unit: Int?,
    val value: Float,
    val maxValue: Float?,
    val isGoal: Boolean
) : BaseDelegateItem
