/*
 * Turns one meal section of a plan day into the drag-and-drop rows shown for it, one
 * UiMealDragAndDrop for each planned meal, in list order. The MealType argument chooses which of
 * the day's four lists is read. The same value is stored in every row, so each row carries its own
 * section. Each row mixes fields from the planned meal entry (itemId, recipeId, leftover flags,
 * customScale, variant) with fields from its nested recipe (title, thumb, type, nutrition,
 * source). The result is typed as a list of BaseDelegateItem, so callers can put it in the same
 * list as other delegate rows.
 */
package com.velrodor.base.datasource.mapper.mealplan

import com.velrodor.base.datasource.model.mealplan.NetworkMealPlanDay
import com.velrodor.base.ui.delegates.mealdraganddrop.UiMealDragAndDrop
import com.velrodor.base.ui.delegates.mealswipe.MealType
import com.velrodor.base.ui.list.base.BaseDelegateItem
import kotlin.math.roundToInt

/**
 * Holds no state, so one instance can map any number of days and sections in any order. Each row's
 * itemId comes from the meal entry itself, not from the dayIndex arithmetic the header and macros
 * mappers use.
 */
class MealDragAndDropUiMapper {

    /**
     * The when names all four MealType values and has no else branch, so a new MealType value
     * stops this from compiling until it gets its own branch. An empty section list gives an empty
     * result, not a placeholder row. For a section of three meals, isFirst is true only at index 0
     * and isLast only at index 2. Null isFavourite, editable and isCustomized become false, and a
     * null servingSize becomes an empty string. customScale, source and blurHash are copied as
     * they are, and a null mealVariants gives a null variantId.
     */
    fun mapToUi(mealType: MealType, day: NetworkMealPlanDay): List<BaseDelegateItem> = when (mealType) {
        // isFirst and isLast refer to the position inside this section, not the
        // whole day. Both are true for a one-item list, since index 0 equals lastIndex 0. Calories
        // are rounded to the nearest Int, so 249.5 becomes 250, while fat, protein and netCarbs
        // stay Float. Missing nutrition shows as zero. A NaN calorie value makes roundToInt throw
        // IllegalArgumentException. date and day both take the date, so rows from
        // different sections of one day share it. favouriteStatusChangeInProgress starts false.
        MealType.BREAKFAST -> day.breakfast.mapIndexed { i, meal ->
            UiMealDragAndDrop(
                itemId = meal.itemId,
                date = day.date,
                title = meal.recipe.title,
                imageUrl = meal.recipe.thumb,
                isFirst = i == 0,
                isLast = day.breakfast.lastIndex == i,
                day = day.date,
                mealType = mealType,
                recipeId = meal.recipeId,
                recipeType = meal.recipe.type,
                canLeftover = meal.can,
                leftover = meal.leftover,
                favouriteStatusChangeInProgress = false,
                isFavourite = meal.recipe.isFavourite ?: false,
                servingSize = meal.recipe.servingSize ?: "",
                calories = meal.recipe.nutri?.calories?.roundToInt() ?: 0,
                fat = meal.recipe.nutri?.fat ?: 0f,
                protein = meal.recipe.nutri?.protein ?: 0f,
                netCarbs = meal.recipe.nutri?.netCarbs ?: 0f,
                source = meal.recipe.source,
                editable = meal.recipe.editable ?: false,
                customScale = meal.customScale,
                isCustomized = meal.isCustomized ?: false,
                variantId = meal.mealVariants?.variantId,
                blurHash = meal.recipe.blurHash
            )
        }
        // Same mapping as breakfast, but it reads day.lunch, whose lastIndex sets isLast.
        MealType.LUNCH -> day.lunch.mapIndexed { i, meal ->
            UiMealDragAndDrop(
                itemId = meal.itemId,
                date = day.date,
                title = meal.recipe.title,
                imageUrl = meal.recipe.thumb,
                isFirst = i == 0,
                isLast = day.lunch.lastIndex == i,
                day = day.date,
                mealType = mealType,
                recipeId = meal.recipeId,
                recipeType = meal.recipe.type,
                canLeftover = meal.can,
                leftover = meal.leftover,
                favouriteStatusChangeInProgress = false,
                isFavourite = meal.recipe.isFavourite ?: false,
                servingSize = meal.recipe.servingSize ?: "",
                calories = meal.recipe.nutri?.calories?.roundToInt() ?: 0,
                fat = meal.recipe.nutri?.fat ?: 0f,
                protein = meal.recipe.nutri?.protein ?: 0f,
                netCarbs = meal.recipe.nutri?.netCarbs ?: 0f,
                source = meal.recipe.source,
                editable = meal.recipe.editable ?: false,
                customScale = meal.customScale,
                isCustomized = meal.isCustomized ?: false,
                variantId = meal.mealVariants?.variantId,
                blurHash = meal.recipe.blurHash
            )
        }
        // Same mapping as breakfast, but it reads day.dinner, whose lastIndex sets
        // isLast.
        MealType.DINNER -> day.dinner.mapIndexed { i, meal ->
            UiMealDragAndDrop(
                itemId = meal.itemId,
                date = day.date,
                title = meal.recipe.title,
                imageUrl = meal.recipe.thumb,
                isFirst = i == 0,
                isLast = day.dinner.lastIndex == i,
                day = day.date,
                mealType = mealType,
                recipeId = meal.recipeId,
                recipeType = meal.recipe.type,
                canLeftover = meal.can,
                leftover = meal.leftover,
                favouriteStatusChangeInProgress = false,
                isFavourite = meal.recipe.isFavourite ?: false,
                servingSize = meal.recipe.servingSize ?: "",
                calories = meal.recipe.nutri?.calories?.roundToInt() ?: 0,
                fat = meal.recipe.nutri?.fat ?: 0f,
                protein = meal.recipe.nutri?.protein ?: 0f,
                netCarbs = meal.recipe.nutri?.netCarbs ?: 0f,
                source = meal.recipe.source,
                editable = meal.recipe.editable ?: false,
                customScale = meal.customScale,
                isCustomized = meal.isCustomized ?: false,
                variantId = meal.mealVariants?.variantId,
                blurHash = meal.recipe.blurHash
            )
        }
        // Same mapping as breakfast, but it reads day.snacks, whose lastIndex sets
        // isLast.
        MealType.SNACKS -> day.snacks.mapIndexed { i, meal ->
            UiMealDragAndDrop(
                itemId = meal.itemId,
                date = day.date,
                title = meal.recipe.title,
                imageUrl = meal.recipe.thumb,
                isFirst = i == 0,
                isLast = day.snacks.lastIndex == i,
                day = day.date,
                mealType = mealType,
                recipeId = meal.recipeId,
                recipeType = meal.recipe.type,
                canLeftover = meal.can,
                leftover = meal.leftover,
                favouriteStatusChangeInProgress = false,
                isFavourite = meal.recipe.isFavourite ?: false,
                servingSize = meal.recipe.servingSize ?: "",
                calories = meal.recipe.nutri?.calories?.roundToInt() ?: 0,
                fat = meal.recipe.nutri?.fat ?: 0f,
                protein = meal.recipe.nutri?.protein ?: 0f,
                netCarbs = meal.recipe.nutri?.netCarbs ?: 0f,
                source = meal.recipe.source,
                editable = meal.recipe.editable ?: false,
                customScale = meal.customScale,
                isCustomized = meal.isCustomized ?: false,
                variantId = meal.mealVariants?.variantId,
                blurHash = meal.recipe.blurHash
            )
        }
    }
}
