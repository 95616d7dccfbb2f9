/*
 * Builds the flat list of display items for one day of macro tracking. The list holds a pie chart
 * of the day's macro split, then the rows from the nutrition mapper, then four meal sections and a
 * water section. createDelegates is the only public entry point; it calls createPieChartSection
 * and then createMealSection, so the call order sets what appears first on screen. Missing
 * nutrition values fall back to zero. Any meal or water section with nothing to show gets a
 * placeholder item, so every header is followed by at least one item.
 */
package com.velrodor.feature.macrotracker

import com.velrodor.R
import com.velrodor.base.datasource.mapper.macrotracker.MacroTrackerMealUiMapper
import com.velrodor.base.datasource.mapper.macrotracker.MacroTrackerNutritionUiMapper
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerData
import com.velrodor.base.datasource.model.water_tracker.NetworkWaterTrackerData
import com.velrodor.base.ui.chart.ChartHelper
import com.velrodor.base.ui.delegates.charts.piechart.UiPieChart
import com.velrodor.base.ui.delegates.macrotracker.empty_water.UiEmptyWater
import com.velrodor.base.ui.delegates.macrotracker.emptymeal.UiEmptyMeal
import com.velrodor.base.ui.delegates.macrotracker.mealheader.UiMacroTrackerMealHeader
import com.velrodor.base.ui.delegates.macrotracker.water.UiMacroTrackerWater
import com.velrodor.base.ui.delegates.macrotracker.water_header.UiMacroTrackerWaterHeader
import com.velrodor.base.ui.delegates.mealswipe.MealType
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.feature.water.add.model.Container
import kotlin.math.roundToInt

/**
 * Holds no state beyond the two mappers, so one instance can build lists for any number of days.
 */
class MacroTrackerDelegateManager(
    private val macroTrackerNutritionUiMapper: MacroTrackerNutritionUiMapper,
    private val macroTrackerMealUiMapper: MacroTrackerMealUiMapper
) {

    /**
     * Returns an empty list when macroTrackerData is null, even if water data is present, because
     * the water section is only built inside createMealSection. Otherwise the order is the pie
     * chart, then everything the nutrition mapper returns for the day and the water data, then the
     * meal and water sections.
     */
    fun createDelegates(
        macroTrackerData: NetworkMacroTrackerData?,
        waterTrackerData: NetworkWaterTrackerData?
    ): List<BaseDelegateItem> {
        val delegateList = ArrayList<BaseDelegateItem>()
        macroTrackerData?.let {
            delegateList.add(createPieChartSection(it))
            delegateList.addAll(macroTrackerNutritionUiMapper.mapToUi(it, waterTrackerData))
            delegateList.addAll(createMealSection(it, waterTrackerData))
        }
        return delegateList
    }

    private fun createPieChartSection(networkMacroTrackerData: NetworkMacroTrackerData): UiPieChart {
        // Each missing total falls back to 0f. Example: netCarbs 20, fat 10 and protein 30 become
        // 80, 90 and 120 after the multipliers, so total is 290.
        val totalCarb = networkMacroTrackerData.totalNutri?.netCarbs?.times(NET_CARBS_MULTIPLIER) ?: 0f
        val totalFat = networkMacroTrackerData.totalNutri?.fat?.times(FAT_MULTIPLIER) ?: 0f
        val totalProtein = networkMacroTrackerData.totalNutri?.protein?.times(PROTEIN_MULTIPLIER) ?: 0f

        val total = totalCarb + totalFat + totalProtein

        // Guards the division below: when every weighted total is zero, 0f/0f would give NaN
        // percentages. In that case it returns an all-zero chart with the same id, date and layout
        // values.
        if (total == 0f) {
            return UiPieChart(
                itemId = 0L,
                netCarbs = 0f,
                fat = 0f,
                protein = 0f,
                day = networkMacroTrackerData.date,
                marginTop = R.dimen.margin_18,
                dividerIsVisible = true
            )
        }

        // Continuing the example, 80/290, 90/290 and 120/290 give about 27.59, 31.03 and 41.38.
        val carbPercentage = (totalCarb / total) * 100
        val fatPercentage = (totalFat / total) * 100
        val proteinPercentage = (totalProtein / total) * 100

        // Round percentages
        val roundedPercentages = ChartHelper.roundPercentages(listOf(carbPercentage, fatPercentage, proteinPercentage))

        // The rounded list is read back by index in the order it was built: 0 is carbs, 1 is fat
        // and 2 is protein. Reordering either list would swap the slices.
        return UiPieChart(
            itemId = 0L,
            netCarbs = roundedPercentages[0],
            fat = roundedPercentages[1],
            protein = roundedPercentages[2],
            day = networkMacroTrackerData.date,
            marginTop = R.dimen.margin_18,
            dividerIsVisible = true
        )
    }

    /**
     * Item ids repeat across item types. Each meal's header and placeholder share an id from 0 to
     * 3, and the water header and the empty-water item both use 0.
     */
    private fun createMealSection(
        macroTrackerData: NetworkMacroTrackerData,
        waterTrackerData: NetworkWaterTrackerData?
    ): List<BaseDelegateItem> {

        // Header calories go through roundToInt, so 249.5 becomes 250 and 249.4 becomes 249. Fat,
        // protein and net carbs stay as floats, and a missing nutrition block shows as zeros.
        return ArrayList<BaseDelegateItem>().apply {
            // Add Breakfast Section
            add(
                UiMacroTrackerMealHeader(
                    itemId = 0L,
                    mealType = MealType.BREAKFAST,
                    calories = macroTrackerData.breakfastNutrition?.calories?.roundToInt() ?: 0,
                    fat = macroTrackerData.breakfastNutrition?.fat ?: 0f,
                    protein = macroTrackerData.breakfastNutrition?.protein ?: 0f,
                    netCarbs = macroTrackerData.breakfastNutrition?.netCarbs ?: 0f,
                    macroTrackerId = macroTrackerData.id
                )
            )

            // Get Breakfast Ui Mapping
            val breakfastItems = macroTrackerMealUiMapper.mapToUi(
                network = macroTrackerData.breakfastMeals,
                date = macroTrackerData.date,
                macroTrackerId = macroTrackerData.id,
                mealType = MealType.BREAKFAST
            )

            // Add Empty_Meal Section if Breakfast is Empty
            if (breakfastItems.isEmpty()) {
                // Emptiness is judged by the mapper's output, not the raw meal list, so the
                // placeholder appears whenever the mapper returns nothing for breakfast.
                add(
                    UiEmptyMeal(
                        itemId = 0L,
                        macroTrackerId = macroTrackerData.id,
                        mealType = MealType.BREAKFAST
                    )
                )
            } else {
                addAll(breakfastItems)
            }

            // Add Lunch Section
            add(
                UiMacroTrackerMealHeader(
                    itemId = 1L,
                    mealType = MealType.LUNCH,
                    calories = macroTrackerData.lunchNutrition?.calories?.roundToInt() ?: 0,
                    fat = macroTrackerData.lunchNutrition?.fat ?: 0f,
                    protein = macroTrackerData.lunchNutrition?.protein ?: 0f,
                    netCarbs = macroTrackerData.lunchNutrition?.netCarbs ?: 0f,
                    macroTrackerId = macroTrackerData.id
                )
            )

            // Get Lunch Ui Mapping
            val lunchItems = macroTrackerMealUiMapper.mapToUi(
                network = macroTrackerData.lunchMeals,
                date = macroTrackerData.date,
                macroTrackerId = macroTrackerData.id,
                mealType = MealType.LUNCH
            )

            // Add Empty_Meal Section if Lunch is Empty
            if (lunchItems.isEmpty()) {
                add(
                    UiEmptyMeal(
                        itemId = 1L,
                        macroTrackerId = macroTrackerData.id,
                        mealType = MealType.LUNCH
                    )
                )
            } else {
                // Lunch items follow the lunch header directly, keeping each meal's rows grouped
                // under its own header.
                addAll(lunchItems)
            }

            // Add Dinner Section
            add(
                UiMacroTrackerMealHeader(
                    itemId = 2L,
                    mealType = MealType.DINNER,
                    calories = macroTrackerData.dinnerNutrition?.calories?.roundToInt() ?: 0,
                    fat = macroTrackerData.dinnerNutrition?.fat ?: 0f,
                    protein = macroTrackerData.dinnerNutrition?.protein ?: 0f,
                    netCarbs = macroTrackerData.dinnerNutrition?.netCarbs ?: 0f,
                    macroTrackerId = macroTrackerData.id
                )
            )

            // Get Dinner Ui Mapping
            val dinnerItems = macroTrackerMealUiMapper.mapToUi(
                network = macroTrackerData.dinnerMeals,
                date = macroTrackerData.date,
                macroTrackerId = macroTrackerData.id,
                mealType = MealType.DINNER
            )

            // Add Empty_Meal Section if Dinner is Empty
            if (dinnerItems.isEmpty()) {
                // Dinner uses the same header, then items or placeholder pattern with id 2.
                add(
                    UiEmptyMeal(
                        itemId = 2L,
                        macroTrackerId = macroTrackerData.id,
                        mealType = MealType.DINNER
                    )
                )
            } else {
                addAll(dinnerItems)
            }

            // Add Snacks Section
            add(
                UiMacroTrackerMealHeader(
                    itemId = 3L,
                    mealType = MealType.SNACKS,
                    calories = macroTrackerData.snacksNutrition?.calories?.roundToInt() ?: 0,
                    fat = macroTrackerData.snacksNutrition?.fat ?: 0f,
                    protein = macroTrackerData.snacksNutrition?.protein ?: 0f,
                    netCarbs = macroTrackerData.snacksNutrition?.netCarbs ?: 0f,
                    macroTrackerId = macroTrackerData.id
                )
            )

            // Get Snacks Ui Mapping
            val snackItems = macroTrackerMealUiMapper.mapToUi(
                network = macroTrackerData.snacksMeals,
                date = macroTrackerData.date,
                macroTrackerId = macroTrackerData.id,
                mealType = MealType.SNACKS
            )

            // Add Empty_Meal Section if Snacks is Empty
            if (snackItems.isEmpty()) {
                // Snacks is the last meal, so its items or placeholder sit directly before the
                // water header.
                add(
                    UiEmptyMeal(
                        itemId = 3L,
                        macroTrackerId = macroTrackerData.id,
                        mealType = MealType.SNACKS
                    )
                )
            } else {
                addAll(snackItems)
            }

            // Add Water Section
            val waterTakenInOunce = waterTrackerData?.total?.amount ?: 0f
            // The header shows the day's total from waterTrackerData.total rather than a sum of
            // the entries below, and shows 0f when the data or its total is missing.
            add(
                UiMacroTrackerWaterHeader(
                    itemId = 0L,
                    amount = waterTakenInOunce
                )
            )

            // Get Water Ui Mapping
            val sizeOfEntryList = waterTrackerData?.entries?.size ?: 0
            // With three entries, indices 0, 1 and 2 set isFirst only on 0 and isLast only on 2; a
            // single entry is both first and last. A null serving size becomes an empty string.
            val waterList = waterTrackerData?.entries?.mapIndexed { index, item ->
                UiMacroTrackerWater(
                    itemId = item.id,
                    amount = item.amount,
                    servingSize = item.serving_size.orEmpty(),
                    container = Container.fromString(item.container),
                    isFirst = (index == 0),
                    isLast = (index == sizeOfEntryList-1),
                )
            }

            // Add Empty Section if Water is Empty
            if (waterList.isNullOrEmpty()) {
                // waterList is null when there is no water data or no entries list, and empty when
                // the list has no items. Both cases add the single placeholder.
                add(
                    UiEmptyWater(
                        itemId = 0L
                    )
                )
            } else {
                addAll(waterList)
            }
        }
    }

    /**
     * These multipliers are applied to each macro total before the pie chart shares are computed,
     * so fat weighs 9 per unit against 4 for carbs and protein. They are public consts, so other
     * code can read them.
     */
    companion object {
        const val NET_CARBS_MULTIPLIER = 4
        const val FAT_MULTIPLIER = 9
        const val PROTEIN_MULTIPLIER = 4
    }
}
