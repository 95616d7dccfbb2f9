/*
 * Builds the header row shown above one meal slot of one plan day. It picks that slot's nutrition
 * block from the day, rounds calories to a whole number, passes fat, protein and net carbs through
 * unchanged, and looks up the slot's display name as a string resource through the stored context.
 * The when has no else, so it must name every MealType, and a new slot will not compile until it
 * gets a branch here. The mapper keeps no state between calls beyond the context.
 */
package com.velrodor.base.datasource.mapper.mealplan

import android.content.Context
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlanDay
import com.velrodor.base.ui.delegates.mealheader.UiMealHeader
import com.velrodor.base.ui.delegates.mealswipe.MealType
import kotlin.math.roundToInt

/**
 * The context is used only to turn mealType.mealName into text, so headers come out in the app's
 * current language.
 */
class MealHeaderUiMapper(
    private val appContext: Context
) {

    /**
     * dayIndex is the only input that shapes itemId, so two days given the same index produce
     * clashing ids. Calories are rounded with roundToInt, so 412.5 becomes 413 and 412.4 becomes
     * 412. A NaN calorie value makes roundToInt throw. The other macros keep their fractional
     * values.
     */
    fun mapToUi(mealType: MealType, day: NetworkMealPlanDay, dayIndex: Int): UiMealHeader {
        return when (mealType) {
            MealType.BREAKFAST -> {
                // itemId packs day and slot as 4 * dayIndex plus an offset of 0 to 3 for
                // breakfast, lunch, dinner and snacks, so day 2 gives 8, 9, 10 and 11. Ids stay
                // unique across days only while there are exactly four slots. dayIndex is widened
                // to Long before multiplying, so the product cannot overflow Int.
                UiMealHeader(
                    itemId = (4 * dayIndex.toLong()),
                    date = day.date,
                    name = appContext.getString(mealType.mealName),
                    calories = day.breakfastNutrition.calories.roundToInt(),
                    fat = day.breakfastNutrition.fat,
                    protein = day.breakfastNutrition.protein,
                    carbs = day.breakfastNutrition.netCarbs,
                    isLast = false,
                    mealType = mealType
                )
            }
            // Lunch takes offset 1, so dayIndex 0 gives id 1 and dayIndex 5 gives 21.
            MealType.LUNCH -> {
                UiMealHeader(
                    itemId = (4 * dayIndex.toLong() + 1),
                    date = day.date,
                    name = appContext.getString(mealType.mealName),
                    calories = day.lunchNutrition.calories.roundToInt(),
                    fat = day.lunchNutrition.fat,
                    protein = day.lunchNutrition.protein,
                    carbs = day.lunchNutrition.netCarbs,
                    isLast = false,
                    mealType = mealType,
                )
            }
            // Dinner takes offset 2: dayIndex 3 gives 4 * 3 + 2 = 14.
            MealType.DINNER -> {
                UiMealHeader(
                    itemId = (4 * dayIndex.toLong() + 2),
                    date = day.date,
                    name = appContext.getString(mealType.mealName),
                    calories = day.dinnerNutrition.calories.roundToInt(),
                    fat = day.dinnerNutrition.fat,
                    protein = day.dinnerNutrition.protein,
                    carbs = day.dinnerNutrition.netCarbs,
                    isLast = false,
                    mealType = mealType,
                )
            }
            // Snacks is the only slot marked isLast.
            MealType.SNACKS -> {
                // Offset 3 fills the last id of the day's block. For dayIndex 2 that is 11, and
                // the next day's breakfast starts at 12.
                UiMealHeader(
                    itemId = (4 * dayIndex.toLong() + 3),
                    date = day.date,
                    name = appContext.getString(mealType.mealName),
                    calories = day.snacksNutrition.calories.roundToInt(),
                    fat = day.snacksNutrition.fat,
                    protein = day.snacksNutrition.protein,
                    carbs = day.snacksNutrition.netCarbs,
                    isLast = true,
                    mealType = mealType,
                )
            }
        }
    }
}
