package com.velrodor.base.datasource.mapper.mealplan

import com.velrodor.base.ui.delegates.mealemptysection.UiMealEmptySection
import com.velrodor.base.ui.delegates.mealswipe.MealType

class MealEmptySectionUiMapper {

    fun mapToUi(
        mealType: MealType,
        dayIndex: Int,
        date: String,
        addMealIconIsVisible: Boolean = true,
        isAfterMeal: Boolean = false
    ): UiMealEmptySection {
        return UiMealEmptySection(
            // Each meal type has a different ID, which positions it in the recycler view relative to the
            // other meal types (breakfast, lunch, dinner and snacks), even if its content is empty.
            itemId = when (mealType) {
                // Each day takes four consecutive ids, so day 2 gives 8, 9, 10 and 11, and day 3
                // starts at 12. The 4L makes the product a Long, so a large dayIndex cannot
                // overflow Int.
                MealType.BREAKFAST -> 4L * dayIndex
                MealType.LUNCH -> 4L * dayIndex + 1
                MealType.DINNER -> 4L * dayIndex + 2
                MealType.SNACKS -> 4L * dayIndex + 3
            },
            addMealIconIsVisible = addMealIconIsVisible,
            isAfterMeal = isAfterMeal,
            date = date,
            mealType = mealType
        )
    }
}
