/*
 * Converts a nutrient-calculation response into a list of seven UiNutrient entries. Each entry
 * pairs a per-serving value with the matching whole-recipe value.
 */
package com.velrodor.feature.common.manager

import com.velrodor.base.datasource.model.calculate_nutrients.NetworkCalculateNutrientResponse
import com.velrodor.base.ui.view.nutrients.NutrientType
import com.velrodor.base.ui.view.nutrients.UiNutrient

class NutritionDelegateManager {

    /**
     * Keeps no state, so every call returns a newly built list.
     */
    fun onCalculatedNutrientReceived(
        network: NetworkCalculateNutrientResponse
    ): List<UiNutrient> {
        // Both value sets come from network.data, and each entry reads the same field from each
        // set.
        val entireRecipe = network.data.entireRecipeNutrients
        val perServings = network.data.perServingsNutrients
        // The first positional argument counts 0 to 6 in list order: calories, net carbs, fat,
        // protein, total carbs, fiber, sugar. Adding a nutrient means adding its next index here.
        return listOf(
            UiNutrient(
                0,
                NutrientType.CALORIES,
                perServings.calories,
                entireRecipe.calories
            ),
            UiNutrient(
                1,
                NutrientType.NET_CARBS,
                perServings.netCarbs,
                entireRecipe.netCarbs
            ),
            UiNutrient(
                2,
                NutrientType.FAT,
                perServings.fat,
                entireRecipe.fat
            ),
            UiNutrient(
                3,
                NutrientType.PROTEIN,
                perServings.protein,
                entireRecipe.protein
            ),
            UiNutrient(
                4,
                NutrientType.TOTAL_CARBS,
                perServings.totalCarbs,
                entireRecipe.totalCarbs
            ),
            UiNutrient(
                5,
                NutrientType.FIBER,
                perServings.fiber,
                entireRecipe.fiber
            ),
            UiNutrient(
                6,
                NutrientType.SUGAR,
                perServings.sugar,
                entireRecipe.sugar
            ),
        )
    }
}
