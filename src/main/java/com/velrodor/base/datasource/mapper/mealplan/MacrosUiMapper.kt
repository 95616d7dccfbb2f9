/*
 * Builds the macros summary row for one plan day. It adds up each nutrient across the breakfast,
 * lunch, dinner and snacks totals, then pairs each sum with the matching target read from
 * MyMacrosStorage. The four private helpers follow one pattern and differ only in the field they
 * add.
 */
package com.velrodor.base.datasource.mapper.mealplan

import com.velrodor.base.datasource.model.mealplan.NetworkMealPlanDay
import com.velrodor.base.datasource.preferences.MyMacrosStorage
import com.velrodor.base.ui.delegates.macros.UiMacros

class MacrosUiMapper(private val myMacrosStorage: MyMacrosStorage) {

    /**
     * Both carbsValue and carbsMaxValue use net carbs, so the bar compares like with like.
     */
    fun mapToUi(network: NetworkMealPlanDay, dayIndex: Int) = UiMacros(
        itemId = dayIndex.toLong(), // dayIndex as stable unique Id
        date = network.date,

        caloriesValue = calculateDayCalories(network),
        caloriesMaxValue = myMacrosStorage.calories,

        fatValue = calculateDayFat(network),
        fatMaxValue = myMacrosStorage.fat,

        proteinValue = calculateDayProtein(network),
        proteinMaxValue = myMacrosStorage.protein,

        carbsValue = calculateDayCarbs(network),
        carbsMaxValue = myMacrosStorage.netCarbs,
    )

    /**
     * The result is a plain Float addition of the four section totals, with no null handling; for
     * example, 400 + 650 + 700 + 150 gives 1900.
     */
    private fun calculateDayCalories(day: NetworkMealPlanDay): Float {
        return (day.breakfastNutrition.calories +
                day.lunchNutrition.calories +
                day.dinnerNutrition.calories +
                day.snacksNutrition.calories)
    }

    private fun calculateDayFat(day: NetworkMealPlanDay): Float {
        return (day.breakfastNutrition.fat +
                day.lunchNutrition.fat +
                day.dinnerNutrition.fat +
                day.snacksNutrition.fat)
    }

    private fun calculateDayProtein(day: NetworkMealPlanDay): Float {
        return (day.breakfastNutrition.protein +
                day.lunchNutrition.protein +
                day.dinnerNutrition.protein +
                day.snacksNutrition.protein)
    }

    private fun calculateDayCarbs(day: NetworkMealPlanDay): Float {
        return (day.breakfastNutrition.netCarbs +
                day.lunchNutrition.netCarbs +
                day.dinnerNutrition.netCarbs +
                day.snacksNutrition.netCarbs)
    }

}
