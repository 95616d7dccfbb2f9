/*
 * Converts a possibly null Nutri into UiNutrition, rounding calories to a whole number and showing
 * each missing value as zero.
 */
package com.velrodor.base.datasource.mapper.common

import com.velrodor.base.datasource.mapper.general.UiMapper
import com.velrodor.base.datasource.model.common.ui.UiNutrition
import com.velrodor.base.datasource.model.ingredient.Nutri

import kotlin.math.roundToInt

class NutritionUiMapper : UiMapper<Nutri?, UiNutrition> {

    /**
     * For example, calories of 249.5f become 250, and a null Nutri yields all zeros.
     */
    override fun mapToUi(network: Nutri?): UiNutrition =
        UiNutrition(
            network?.calories?.roundToInt() ?: 0,
            network?.netCarbs ?: 0F,
            network?.protein ?: 0F,
            network?.fat ?: 0F,
            network?.sugar ?: 0F,
            network?.fiber ?: 0F,
            network?.totalCarbs ?: 0F
        )

}
