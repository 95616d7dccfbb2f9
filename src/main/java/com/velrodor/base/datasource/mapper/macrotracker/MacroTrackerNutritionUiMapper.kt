/*
 * Produces the daily nutrition summary: one item for each macro type that has a total, in enum
 * order, then exactly one water item. Each item pairs the consumed amount with the customer's
 * target, and the private helper picks the id, the goal-or-limit label and the unit from the type
 * alone.
 */
package com.velrodor.base.datasource.mapper.macrotracker

import com.velrodor.R
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerData
import com.velrodor.base.datasource.model.water_tracker.NetworkWaterTrackerData
import com.velrodor.base.ui.delegates.mactotrackernutrition.UiMacroTrackerNutrition
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.feature.macrotracker.model.MacroType
import java.util.Locale

class MacroTrackerNutritionUiMapper {

    fun mapToUi(
        network: NetworkMacroTrackerData,
        waterTrackerData: NetworkWaterTrackerData?
    ): List<BaseDelegateItem> {
        return mutableListOf<BaseDelegateItem>().apply {
            MacroType.values().forEach { macroType ->
                macroType.apply {
                    // The target is found by lowercasing the enum name with a fixed locale, so
                    // NET_CARBS matches a customer macro named net_carbs. With no match or no
                    // daily macros, the target stays null.
                    val maxValue =
                        network.dailyMacros?.customerMacros?.firstOrNull { it.name == macroType.name.lowercase(Locale.US) }?.amount
                    // Types outside these four map to null and are skipped, which keeps WATER out
                    // of the loop so it is added only once below.
                    val value = when (this) {
                        MacroType.CALORIES -> network.totalNutri?.calories ?: 0f
                        MacroType.NET_CARBS -> network.totalNutri?.netCarbs ?: 0f
                        MacroType.FAT -> network.totalNutri?.fat ?: 0f
                        MacroType.PROTEIN -> network.totalNutri?.protein ?: 0f
                        else -> null
                    }
                    if (value != null) add(
                        createMacroTrackerNutritionItem(
                            macroType = macroType,
                            value = value,
                            maxValue = maxValue,
                            isGoal = macroType == MacroType.PROTEIN
                        )
                    )
                }
            }
            // Added after the loop so that water is always the last item. Without water data, both
            // the amount and the goal fall back to 0f.
            add(
                createMacroTrackerNutritionItem(
                    macroType = MacroType.WATER,
                    value = waterTrackerData?.total?.takeIf { waterTrackerData != null }?.amount
                        ?: 0f,
                    maxValue = waterTrackerData?.waterSettings?.waterGoal?.amount ?: 0f,
                    isGoal = true
                )
            )
        }
    }

    /**
     * itemId is the type's index in MacroType.values(), so the first constant gets 0. PROTEIN and
     * WATER get the goal label and the others get limit. Water uses ounces, calories have no unit,
     * and the rest use grams.
     */
    private fun createMacroTrackerNutritionItem(
        macroType: MacroType,
        value: Float,
        maxValue: Float?,
        isGoal: Boolean = false
    ): UiMacroTrackerNutrition {
        return UiMacroTrackerNutrition(
            itemId = MacroType.values().indexOf(macroType).toLong(),
            macroType = macroType,
            type = if (listOf(
                    MacroType.PROTEIN,
                    MacroType.WATER
                ).contains(macroType)
            ) R.string.goal else R.string.limit,
            unit = when (macroType) {
                MacroType.WATER -> R.string.oz_unit
                MacroType.CALORIES -> null
                else -> R.string.create_recipe_unit_g
            },
            value = value,
            maxValue = maxValue,
            isGoal = isGoal
        )
    }
}
