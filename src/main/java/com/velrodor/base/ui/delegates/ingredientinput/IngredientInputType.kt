/*
 * Fixed set of nutrition inputs, each supplying a label string, an icon drawable and a unit string
 * resource for one input row.
 */
package com.velrodor.base.ui.delegates.ingredientinput

import androidx.annotation.DrawableRes

import com.velrodor.R

/**
 * The delegate passes inputName and unitName to getString and passes icon to setImageResource.
 */
enum class IngredientInputType(val inputName: Int, @DrawableRes val icon: Int, val unitName: Int) {
    /**
     * Calories use the no-unit string; the other six entries all use the gram unit.
     */
    CALORIES(
        inputName = R.string.create_recipe_calories,
        icon = R.drawable.ic_calories,
        unitName = R.string.create_recipe_unit_none
    ),
    FAT(
        inputName = R.string.create_recipe_fat,
        icon = R.drawable.ic_fat,
        unitName = R.string.create_recipe_unit_g
    ),
    PROTEIN(
        inputName = R.string.create_recipe_protein,
        icon = R.drawable.ic_protein,
        unitName = R.string.create_recipe_unit_g
    ),
    /**
     * TOTAL_CARBS and NET_CARBS use the same carbs icon, so only their label tells them apart.
     */
    TOTAL_CARBS(
        inputName = R.string.create_recipe_total_carbs,
        icon = R.drawable.ic_carbs,
        unitName = R.string.create_recipe_unit_g
    ),
    NET_CARBS(
        inputName = R.string.create_recipe_net_carbs,
        icon = R.drawable.ic_carbs,
        unitName = R.string.create_recipe_unit_g
    ),
    FIBER(
        inputName = R.string.create_recipe_fiber,
        icon = R.drawable.ic_fiber,
        unitName = R.string.create_recipe_unit_g
    ),
    SUGAR(
        inputName = R.string.create_recipe_sugar,
        icon = R.drawable.ic_sugar,
        unitName = R.string.create_recipe_unit_g
    )
}
