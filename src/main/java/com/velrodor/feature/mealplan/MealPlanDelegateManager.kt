/*
 * Turns a fetched meal plan into the flat, ordered list of delegate items that the meal plan list
 * renders. Each day contributes a header and a macros row, then one section per meal type in the
 * fixed order breakfast, lunch, dinner, snacks. Each section is a meal header followed by
 * drag-and-drop rows in edit mode or swipeable rows otherwise, and the two modes follow different
 * rules for adding an empty-section row.
 */
package com.velrodor.feature.mealplan

import com.velrodor.base.datasource.mapper.mealplan.DayHeaderUiMapper
import com.velrodor.base.datasource.mapper.mealplan.MacrosUiMapper
import com.velrodor.base.datasource.mapper.mealplan.MealDragAndDropUiMapper
import com.velrodor.base.datasource.mapper.mealplan.MealEmptySectionUiMapper
import com.velrodor.base.datasource.mapper.mealplan.MealHeaderUiMapper
import com.velrodor.base.datasource.mapper.mealplan.MealSwipeUiMapper
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.ui.delegates.mealswipe.MealType
import com.velrodor.base.ui.list.base.BaseDelegateItem

/**
 * This class is responsible for building the list of Ui delegate items
 * shown for a meal plan
 */

// region Class Constructor

class MealPlanDelegateManager(
    private val macrosUiMapper: MacrosUiMapper,
    private val dayHeaderUiMapper: DayHeaderUiMapper,
    private val mealHeaderUiMapper: MealHeaderUiMapper,
    private val mealSwipeUiMapper: MealSwipeUiMapper,
    private val mealEmptySectionUiMapper: MealEmptySectionUiMapper,
    private val dragAndDropUiMapper: MealDragAndDropUiMapper
) {

    // endregion

    fun createDelegates(mealPlanData: NetworkMealPlan, editModeIsActive: Boolean): List<BaseDelegateItem> {
        // Items are appended in display order, so each item's list position follows directly from
        // the order of these calls.
        val delegates = mutableListOf<BaseDelegateItem>()

        // dayIndex is the day's position in the plan and goes to the header, macros and
        // empty-section mappers, while the drag-and-drop and swipe mappers receive only the day
        // itself.
        mealPlanData.data.days.forEachIndexed { dayIndex, day ->
            delegates.add(dayHeaderUiMapper.mapToUi(day, dayIndex))
            delegates.add(macrosUiMapper.mapToUi(day, dayIndex))

            // breakfast
            delegates.add(mealHeaderUiMapper.mapToUi(MealType.BREAKFAST, day, dayIndex))
            // In edit mode the empty-section row is added even when the slot has rows, and the
            // last argument tells the mapper whether any exist; the false before it is passed in
            // every edit-mode call.
            if (editModeIsActive) {
                val dragAndDropUi = dragAndDropUiMapper.mapToUi(MealType.BREAKFAST, day)
                delegates.addAll(dragAndDropUi)
                delegates.add(mealEmptySectionUiMapper.mapToUi(MealType.BREAKFAST, dayIndex, day.date, false, !dragAndDropUi.isNullOrEmpty()))
            } else {
                val mealSwipeUi = mealSwipeUiMapper.mapToUi(MealType.BREAKFAST, day)
                delegates.addAll(mealSwipeUi)

                // Outside edit mode the empty-section row only stands in for missing rows, so a
                // slot shows either its meals or the empty row, never both.
                if (mealSwipeUi.isNullOrEmpty()) {
                    delegates.add(mealEmptySectionUiMapper.mapToUi(MealType.BREAKFAST, dayIndex, day.date))
                }
            }

            // lunch
            delegates.add(mealHeaderUiMapper.mapToUi(MealType.LUNCH, day, dayIndex))
            if (editModeIsActive) {
                val dragAndDropUi = dragAndDropUiMapper.mapToUi(MealType.LUNCH, day)
                delegates.addAll(dragAndDropUi)
                delegates.add(mealEmptySectionUiMapper.mapToUi(MealType.LUNCH, dayIndex, day.date, false, !dragAndDropUi.isNullOrEmpty()))
            } else {
                val mealSwipeUi = mealSwipeUiMapper.mapToUi(MealType.LUNCH, day)
                delegates.addAll(mealSwipeUi)

                if (mealSwipeUi.isNullOrEmpty()) {
                    delegates.add(mealEmptySectionUiMapper.mapToUi(MealType.LUNCH, dayIndex, day.date))
                }
            }

            // dinner
            delegates.add(mealHeaderUiMapper.mapToUi(MealType.DINNER, day, dayIndex))
            if (editModeIsActive) {
                val dragAndDropUi = dragAndDropUiMapper.mapToUi(MealType.DINNER, day)
                delegates.addAll(dragAndDropUi)
                delegates.add(mealEmptySectionUiMapper.mapToUi(MealType.DINNER, dayIndex, day.date, false, !dragAndDropUi.isNullOrEmpty()))
            } else {
                val mealSwipeUi = mealSwipeUiMapper.mapToUi(MealType.DINNER, day)
                delegates.addAll(mealSwipeUi)

                if (mealSwipeUi.isNullOrEmpty()) {
                    delegates.add(mealEmptySectionUiMapper.mapToUi(MealType.DINNER, dayIndex, day.date))
                }
            }

            // snacks
            delegates.add(mealHeaderUiMapper.mapToUi(MealType.SNACKS, day, dayIndex))
            if (editModeIsActive) {
                val dragAndDropUi = dragAndDropUiMapper.mapToUi(MealType.SNACKS, day)
                delegates.addAll(dragAndDropUi)
                delegates.add(mealEmptySectionUiMapper.mapToUi(MealType.SNACKS, dayIndex, day.date, false, !dragAndDropUi.isNullOrEmpty()))
            } else {
                val mealSwipeUi = mealSwipeUiMapper.mapToUi(MealType.SNACKS, day)
                delegates.addAll(mealSwipeUi)

                if (mealSwipeUi.isNullOrEmpty()) {
                    delegates.add(mealEmptySectionUiMapper.mapToUi(MealType.SNACKS, dayIndex, day.date))
                }
            }
        }

        // Two days in view mode with one meal in every slot give 2 × (2 + 4 × 2) = 20 items; the
        // same plan in edit mode gives 2 × (2 + 4 × 3) = 28, the extra item per slot being the
        // always-added empty-section row.
        return delegates
    }

}
