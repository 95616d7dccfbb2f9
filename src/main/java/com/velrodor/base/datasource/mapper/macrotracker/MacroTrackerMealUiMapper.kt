/*
 * Builds the UI rows for one meal of a macro tracker day from its network items, stamping every
 * row with the given date, tracker id and meal type. Position flags, a rounded calorie count and
 * defaults for missing fields are derived per item, and favourite changes always start as not in
 * progress.
 */
package com.velrodor.base.datasource.mapper.macrotracker

import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerItem
import com.velrodor.base.ui.delegates.macrotracker.meal.UiMacroTrackerMeal
import com.velrodor.base.ui.delegates.mealswipe.MealType
import kotlin.math.roundToInt

class MacroTrackerMealUiMapper {

    fun mapToUi(
        network: List<NetworkMacroTrackerItem>?,
        date: String,
        macroTrackerId: Long,
        mealType: MealType
    ): List<UiMacroTrackerMeal> {
        // A null list yields an empty list. isFirst and isLast come from the index, so a single
        // item is both first and last. Calories are rounded to the nearest whole number, so 12.5
        // becomes 13 and 12.4 becomes 12, and missing nutrients give 0.
        return network?.mapIndexed { index, networkMacroTrackerItem ->
            UiMacroTrackerMeal(
                itemId = networkMacroTrackerItem.macroTrackerItemId,
                macroTrackerId = macroTrackerId,
                mealType = mealType,
                recipeId = networkMacroTrackerItem.recipeId,
                title = networkMacroTrackerItem.title.orEmpty(),
                image = networkMacroTrackerItem.thumb,
                isFirst = index == 0,
                isLast = network.size - 1 == index,
                isFavourite = networkMacroTrackerItem.isFavourite ?: false,
                favouriteStatusChangeInProgress = false,
                servingSize = networkMacroTrackerItem.servingSize.orEmpty(),
                calories = networkMacroTrackerItem.nutri?.calories?.roundToInt() ?: 0,
                fat = networkMacroTrackerItem.nutri?.fat ?: 0f,
                protein = networkMacroTrackerItem.nutri?.protein ?: 0f,
                netCarbs = networkMacroTrackerItem.nutri?.netCarbs ?: 0f,
                date = date,
                recipeType = networkMacroTrackerItem.recipeType,
                source = networkMacroTrackerItem.source,
                editable = networkMacroTrackerItem.editable ?: false,
                customScale = networkMacroTrackerItem.customScale,
                isCustomized = networkMacroTrackerItem.isCustomized ?: false,
                mealVariantId = networkMacroTrackerItem.mealVariant.variantId,
                blurHash = networkMacroTrackerItem.blurHash
            )
        } ?: emptyList()
    }
}
