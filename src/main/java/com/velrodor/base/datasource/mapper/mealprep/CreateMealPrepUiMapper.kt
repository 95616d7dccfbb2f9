/*
 * Turns a network create-meal-prep payload into the UI model by mapping each meal type string
 * through MealType.fromString in its original order and passing the recipe to ShortRecipeUiMapper.
 */
package com.velrodor.base.datasource.mapper.mealprep

import com.velrodor.base.datasource.mapper.general.UiMapper
import com.velrodor.base.datasource.mapper.recipes.ShortRecipeUiMapper
import com.velrodor.base.datasource.model.mealprep.NetworkCreateMealPrep
import com.velrodor.base.ui.delegates.mealswipe.MealType
import com.velrodor.feature.mealprepedit.model.UiCreateMealPrep

class CreateMealPrepUiMapper(
    private val shortRecipeUiMapper: ShortRecipeUiMapper
) : UiMapper<NetworkCreateMealPrep, UiCreateMealPrep> {
    override fun mapToUi(network: NetworkCreateMealPrep): UiCreateMealPrep {
        // Each string produces one MealType, so duplicates in the list stay duplicated.
        val mealTypes = network.mealTypes.map {
            MealType.fromString(it)
        }
        val shortRecipe = shortRecipeUiMapper.mapToUi(network.recipe)
        return UiCreateMealPrep(mealTypes, shortRecipe)
    }
}
