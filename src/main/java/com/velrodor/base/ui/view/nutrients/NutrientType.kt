/*
 * Gives each nutrient's icon and name resource. Declaration order matters because NutrientDelegate
 * shades rows by ordinal parity. NET_CARBS and TOTAL_CARBS share the same icon.
 */
package com.velrodor.base.ui.view.nutrients

import com.velrodor.R

enum class NutrientType(
    val imageRes: Int,
    val nameRes: Int
) {

    CALORIES(
        R.drawable.ic_calories,
        R.string.calories
    ),

    NET_CARBS(
        R.drawable.ic_carbs,
        R.string.net_carbs
    ),

    FAT(
        R.drawable.ic_fat,
        R.string.fat
    ),

    PROTEIN(
        R.drawable.ic_protein,
        R.string.protein
    ),

    TOTAL_CARBS(
        R.drawable.ic_carbs,
        R.string.total_carbs
    ),

    FIBER(
        R.drawable.ic_fiber,
        R.string.fiber
    ),

    SUGAR(
        R.drawable.ic_sugar,
        R.string.sugar
    )
}
