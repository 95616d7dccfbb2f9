/*
 * Gives calories, each macro and water their display colours, icon and name, so views are styled
 * by picking an enum value.
 */
package com.velrodor.feature.macrotracker.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.velrodor.R

/**
 * Argument order is main colour, background colour, icon, then name, and each entry below must
 * follow it.
 */
enum class MacroType(
        @ColorRes val mainColorRes: Int,
        @ColorRes val backgroundColorRes: Int,
        @DrawableRes val drawableRes: Int,
        @StringRes val nameRes: Int
) {
    CALORIES(R.color.grey_800, R.color.white, R.drawable.ic_calories, R.string.calories),
    NET_CARBS(R.color.colorPrimaryDark, R.color.lime_50, R.drawable.ic_carbs, R.string.net_carbs),
    FAT(R.color.pink_a200, R.color.pink_50, R.drawable.ic_fat, R.string.fat),
    PROTEIN(R.color.cyan_400, R.color.cyan_50, R.drawable.ic_protein, R.string.protein),
    WATER(R.color.teal_a400, R.color.cyan_60, R.drawable.ic_water, R.string.water)
}
