/*
 * Turns a nutrient-calculation response into one UI ingredient row per returned ingredient,
 * keeping their order. Both mapToUi overloads build rows the same way, filling gaps with zero or
 * empty values and marking only the last row for the add button. They differ only in whether the
 * optional and checkbox flags come from the caller or are fixed to false. The class keeps no
 * state, so calls may come in any order.
 */
package com.velrodor.base.datasource.mapper.ingredient

import com.velrodor.BuildConfig
import com.velrodor.base.datasource.mapper.general.UiMapper
import com.velrodor.base.datasource.model.calculate_nutrients.NetworkCalculateNutrientResponse
import com.velrodor.base.ui.delegates.ingredient.UiIngredient

class IngredientUiMapper : UiMapper<NetworkCalculateNutrientResponse, List<UiIngredient>> {

    /**
     * Use this overload where rows need no optional or checkbox state; the overload below takes
     * those flags from the caller.
     */
    override fun mapToUi(network: NetworkCalculateNutrientResponse): List<UiIngredient> {
        // Every row gets the uncategorized category id from build config. A missing amount or
        // nutrient value becomes 0f, and a missing unit becomes an empty string. The units list
        // holds only that single unit. withAddButton is true only for the final element, and an empty
        // list yields no rows. isOptional and the two positional flags after it are always false
        // here.
        return network.data.ingredients.mapIndexed { index, networkCalculateNutrientsIngredient ->
            UiIngredient(
                itemId = networkCalculateNutrientsIngredient.id,
                name = networkCalculateNutrientsIngredient.name.orEmpty(),
                amount = networkCalculateNutrientsIngredient.amount ?: 0f,
                unit = networkCalculateNutrientsIngredient.unit.orEmpty(),
                servingSize = networkCalculateNutrientsIngredient.servingSize.orEmpty(),
                calories = networkCalculateNutrientsIngredient.nutrients?.calories ?: 0f,
                netCarbs = networkCalculateNutrientsIngredient.nutrients?.netCarbs ?: 0f,
                fat = networkCalculateNutrientsIngredient.nutrients?.fat ?: 0f,
                protein = networkCalculateNutrientsIngredient.nutrients?.protein ?: 0f,
                image = networkCalculateNutrientsIngredient.image,
                note = networkCalculateNutrientsIngredient.note,
                categoryId = BuildConfig.UNCATEGORIZED_CATEGROY_ID.toLong(),
                null,
                withAddButton = network.data.ingredients.lastIndex == index,
                availableUnits = listOf(networkCalculateNutrientsIngredient.unit.orEmpty()),
                null,
                null,
                scalable = networkCalculateNutrientsIngredient.scalable ?: false,
                scaling = networkCalculateNutrientsIngredient.scaling,
                isOptional = false,
                false,
                false,
                blurHash = networkCalculateNutrientsIngredient.blurHash
            )
        }
    }

    /**
     * Same mapping as the overload above, except that isOptional, wasInitiallyChecked and
     * showCheckBox are applied unchanged to every row of this response, so a single call cannot
     * mix optional and required ingredients.
     */
    fun mapToUi(
        network: NetworkCalculateNutrientResponse,
        isOptional: Boolean,
        wasInitiallyChecked: Boolean,
        showCheckBox: Boolean
    ): List<UiIngredient> {
        // withAddButton compares each index with lastIndex, so three ingredients give false,
        // false, true, and a single ingredient gives true. The unnamed arguments fill
        // UiIngredient's parameters by position, so the two nulls and the two passed flags depend
        // on that constructor's parameter order, and reordering its parameters would shift them.
        // Scaling is passed through as is, while a null scalable becomes false.
        return network.data.ingredients.mapIndexed { index, networkCalculateNutrientsIngredient ->
            UiIngredient(
                itemId = networkCalculateNutrientsIngredient.id,
                name = networkCalculateNutrientsIngredient.name.orEmpty(),
                amount = networkCalculateNutrientsIngredient.amount ?: 0f,
                unit = networkCalculateNutrientsIngredient.unit.orEmpty(),
                servingSize = networkCalculateNutrientsIngredient.servingSize.orEmpty(),
                calories = networkCalculateNutrientsIngredient.nutrients?.calories ?: 0f,
                netCarbs = networkCalculateNutrientsIngredient.nutrients?.netCarbs ?: 0f,
                fat = networkCalculateNutrientsIngredient.nutrients?.fat ?: 0f,
                protein = networkCalculateNutrientsIngredient.nutrients?.protein ?: 0f,
                image = networkCalculateNutrientsIngredient.image,
                note = networkCalculateNutrientsIngredient.note,
                categoryId = BuildConfig.UNCATEGORIZED_CATEGROY_ID.toLong(),
                null,
                withAddButton = network.data.ingredients.lastIndex == index,
                availableUnits = listOf(networkCalculateNutrientsIngredient.unit.orEmpty()),
                null,
                null,
                scalable = networkCalculateNutrientsIngredient.scalable ?: false,
                scaling = networkCalculateNutrientsIngredient.scaling,
                isOptional = isOptional,
                wasInitiallyChecked,
                showCheckBox,
                blurHash = networkCalculateNutrientsIngredient.blurHash
            )
        }
    }

}
