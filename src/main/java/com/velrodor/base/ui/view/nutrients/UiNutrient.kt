/*
 * Builds the fixed seven-row nutrient list that a delegate-based list shows, pairing a per-serving
 * value with a whole-recipe value for each nutrient. All three factories emit the same ids 0–6 in
 * the same type order, from calories to sugar, so rows keep stable identities whichever factory
 * produced them. They differ only in where the two value columns come from: zeros, two separate
 * Nutri sources, or one nullable Nutri copied into both columns.
 */
package com.velrodor.base.ui.view.nutrients

import com.velrodor.base.datasource.model.ingredient.Nutri
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.base.ui.view.nutrients.NutrientType.CALORIES
import com.velrodor.base.ui.view.nutrients.NutrientType.FAT
import com.velrodor.base.ui.view.nutrients.NutrientType.FIBER
import com.velrodor.base.ui.view.nutrients.NutrientType.NET_CARBS
import com.velrodor.base.ui.view.nutrients.NutrientType.PROTEIN
import com.velrodor.base.ui.view.nutrients.NutrientType.SUGAR
import com.velrodor.base.ui.view.nutrients.NutrientType.TOTAL_CARBS

/**
 * One list row; itemId doubles as the row's fixed position id and both values are floats taken
 * unchanged from Nutri.
 */
data class UiNutrient(
    override val itemId: Long,
    val type: NutrientType,
    val perServingValue: Float,
    val entireRecipeValue: Float
) : BaseDelegateItem {

    companion object {
        /**
         * All-zero placeholder with the same ids and order as the populated lists, so swapping it
         * for real data updates rows in place.
         */
        fun createEmptyList(): List<UiNutrient> {
            return listOf(
                UiNutrient(0, CALORIES, 0F, 0F),
                UiNutrient(1, NET_CARBS, 0F, 0F),
                UiNutrient(2, FAT, 0F, 0F),
                UiNutrient(3, PROTEIN, 0F, 0F),
                UiNutrient(4, TOTAL_CARBS, 0F, 0F),
                UiNutrient(5, FIBER, 0F, 0F),
                UiNutrient(6, SUGAR, 0F, 0F)
            )
        }

        /**
         * Each field is read from perServingNutri for the first column and entireMealNutri for the
         * second; for example calories 250 and 1000 give UiNutrient(0, CALORIES, 250F, 1000F).
         */
        fun createFromNetwork(perServingNutri: Nutri, entireMealNutri: Nutri): List<UiNutrient> {
            return listOf(
                UiNutrient(0, CALORIES, perServingNutri.calories, entireMealNutri.calories),
                UiNutrient(1, NET_CARBS, perServingNutri.netCarbs, entireMealNutri.netCarbs),
                UiNutrient(2, FAT, perServingNutri.fat, entireMealNutri.fat),
                UiNutrient(3, PROTEIN, perServingNutri.protein, entireMealNutri.protein),
                UiNutrient(4, TOTAL_CARBS, perServingNutri.totalCarbs, entireMealNutri.totalCarbs),
                UiNutrient(5, FIBER, perServingNutri.fiber, entireMealNutri.fiber),
                UiNutrient(6, SUGAR, perServingNutri.sugar, entireMealNutri.sugar)
            )
        }

        /**
         * A null source falls back to the zero list; otherwise every field is written into both
         * columns, so per-serving and entire-recipe values are equal.
         */
        fun createFromNetwork(network: Nutri?): List<UiNutrient> {
            if (network == null) {
                return createEmptyList()
            }
            return listOf(
                UiNutrient(0, CALORIES, network.calories, network.calories),
                UiNutrient(1, NET_CARBS, network.netCarbs, network.netCarbs),
                UiNutrient(2, FAT, network.fat, network.fat),
                UiNutrient(3, PROTEIN, network.protein, network.protein),
                UiNutrient(4, TOTAL_CARBS, network.totalCarbs, network.totalCarbs),
                UiNutrient(5, FIBER, network.fiber, network.fiber),
                UiNutrient(6, SUGAR, network.sugar, network.sugar)
            )
        }
    }
}
