/*
 * Turns the planned meals of one slot on one day into swipe card items, with one card per entry in
 * that slot's list, kept in list order. Each branch builds the cards the same way. Null recipe
 * flags become false, missing nutrition becomes zero, and a null serving size becomes empty. Every
 * card starts with no favourite change in progress. The first and last flags come from each
 * entry's position in the list. The leftover action comes from checkLeftoverType, which weighs the
 * entry's leftover and can flags. The class keeps no state, so one instance can map any day and
 * slot.
 */
package com.velrodor.base.datasource.mapper.mealplan

import com.velrodor.base.datasource.model.mealplan.NetworkMealPlanDay
import com.velrodor.base.ui.delegates.mealswipe.MealType
import com.velrodor.base.ui.delegates.mealswipe.UiMealSwipe
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.feature.createleftovers.model.LeftoverActionType
import kotlin.math.roundToInt

/**
 * There are no fields, so calls don't affect each other and need no set order.
 */
class MealSwipeUiMapper {

    /**
     * An empty slot list gives an empty result. Card ids come straight from each entry's itemId
     * rather than from a day index the way header ids are built. Header and card ids are therefore
     * not kept apart by this code.
     */
    fun mapToUi(mealType: MealType, day: NetworkMealPlanDay): List<BaseDelegateItem> {
        // The four branches differ only in which list of day they read. Any change to the card
        // fields has to be made in all four, or the slots will show different data.
        return when (mealType) {
            MealType.BREAKFAST -> {
                val breakfast = mutableListOf<BaseDelegateItem>()
                // With three breakfasts, index 0 is first, index 2 is last, and index 1 is
                // neither. A single entry is both first and last, because size - 1 equals 0.
                day.breakfast.forEachIndexed { index, it ->
                    val last = day.breakfast.size-1 == index
                    val first = index == 0
                    // Calories use roundToInt only when nutri and calories are present: 249.5
                    // gives 250, and a null nutri gives 0. Fat, protein and net carbs fall back to
                    // 0f. A null mealVariants leaves variantId null instead of defaulting it.
                    breakfast.add(
                        UiMealSwipe(
                            itemId = it.itemId,
                            title = it.recipe.title,
                            image = it.recipe.thumb,
                            isLast = last,
                            isFirst = first,
                            mealType = mealType,
                            day = day.date,
                            recipeId = it.recipeId,
                            recipeType = it.recipe.type,
                            mealPlanId = it.mealPlanId,
                            leftoverActionType = checkLeftoverType(it.leftover, it.can),
                            isFavourite = it.recipe.isFavourite ?: false,
                            favouriteStatusChangeInProgress = false,
                            servingSize = it.recipe.servingSize.orEmpty(),
                            calories = it.recipe.nutri?.calories?.roundToInt() ?: 0,
                            fat = it.recipe.nutri?.fat ?: 0f,
                            protein = it.recipe.nutri?.protein ?: 0f,
                            netCarbs = it.recipe.nutri?.netCarbs ?: 0f,
                            source = it.recipe.source,
                            editable = it.recipe.editable ?: false,
                            customScale = it.recipe.customScale,
                            isCustomized = it.recipe.isCustomized ?: false,
                            variantId = it.mealVariants?.variantId,
                            blurHash = it.recipe.blurHash
                        )
                    )
                }
                // The list is returned as built, in the same order as day.breakfast.
                breakfast
            }
            // This branch maps day.lunch with the same rules as breakfast.
            MealType.LUNCH -> {
                val lunch = mutableListOf<BaseDelegateItem>()
                // Position flags are measured within lunch alone, so the first lunch card is
                // marked first even when breakfast has cards before it.
                day.lunch.forEachIndexed { index, it ->
                    val last = day.lunch.size-1 == index
                    val first = index == 0
                    lunch.add(
                        UiMealSwipe(
                            itemId = it.itemId,
                            title = it.recipe.title,
                            image = it.recipe.thumb,
                            isLast = last,
                            isFirst = first,
                            mealType = mealType,
                            day = day.date,
                            recipeId = it.recipeId,
                            recipeType = it.recipe.type,
                            mealPlanId = it.mealPlanId,
                            leftoverActionType = checkLeftoverType(it.leftover, it.can),
                            isFavourite = it.recipe.isFavourite ?: false,
                            favouriteStatusChangeInProgress = false,
                            servingSize = it.recipe.servingSize.orEmpty(),
                            calories = it.recipe.nutri?.calories?.roundToInt() ?: 0,
                            fat = it.recipe.nutri?.fat ?: 0f,
                            protein = it.recipe.nutri?.protein ?: 0f,
                            netCarbs = it.recipe.nutri?.netCarbs ?: 0f,
                            source = it.recipe.source,
                            editable = it.recipe.editable ?: false,
                            customScale = it.recipe.customScale,
                            isCustomized = it.recipe.isCustomized ?: false,
                            variantId = it.mealVariants?.variantId,
                            blurHash = it.recipe.blurHash
                        )
                    )
                }
                lunch
            }
            // This branch maps day.dinner with the same rules.
            MealType.DINNER -> {
                val dinner = mutableListOf<BaseDelegateItem>()
                day.dinner.forEachIndexed { index, it ->
                    val last = day.dinner.size-1 == index
                    val first = index == 0
                    dinner.add(
                        UiMealSwipe(
                            itemId = it.itemId,
                            title = it.recipe.title,
                            image = it.recipe.thumb,
                            isLast = last,
                            isFirst = first,
                            mealType = mealType,
                            day = day.date,
                            recipeId = it.recipeId,
                            recipeType = it.recipe.type,
                            mealPlanId = it.mealPlanId,
                            leftoverActionType = checkLeftoverType(it.leftover, it.can),
                            isFavourite = it.recipe.isFavourite ?: false,
                            favouriteStatusChangeInProgress = false,
                            servingSize = it.recipe.servingSize.orEmpty(),
                            calories = it.recipe.nutri?.calories?.roundToInt() ?: 0,
                            fat = it.recipe.nutri?.fat ?: 0f,
                            protein = it.recipe.nutri?.protein ?: 0f,
                            netCarbs = it.recipe.nutri?.netCarbs ?: 0f,
                            source = it.recipe.source,
                            editable = it.recipe.editable ?: false,
                            customScale = it.recipe.customScale,
                            isCustomized = it.recipe.isCustomized ?: false,
                            variantId = it.mealVariants?.variantId,
                            blurHash = it.recipe.blurHash
                        )
                    )
                }
                dinner
            }
            // This branch maps day.snacks with the same rules.
            MealType.SNACKS -> {
                val snacks = mutableListOf<BaseDelegateItem>()
                day.snacks.forEachIndexed { index, it ->
                    val last = day.snacks.size-1 == index
                    val first = index == 0
                    snacks.add(
                        UiMealSwipe(
                            itemId = it.itemId,
                            title = it.recipe.title,
                            image = it.recipe.thumb,
                            isLast = last,
                            isFirst = first,
                            mealType = mealType,
                            day = day.date,
                            recipeId = it.recipeId,
                            recipeType = it.recipe.type,
                            mealPlanId = it.mealPlanId,
                            leftoverActionType = checkLeftoverType(it.leftover, it.can),
                            isFavourite = it.recipe.isFavourite ?: false,
                            favouriteStatusChangeInProgress = false,
                            servingSize = it.recipe.servingSize.orEmpty(),
                            calories = it.recipe.nutri?.calories?.roundToInt() ?: 0,
                            fat = it.recipe.nutri?.fat ?: 0f,
                            protein = it.recipe.nutri?.protein ?: 0f,
                            netCarbs = it.recipe.nutri?.netCarbs ?: 0f,
                            source = it.recipe.source,
                            editable = it.recipe.editable ?: false,
                            customScale = it.recipe.customScale,
                            isCustomized = it.recipe.isCustomized ?: false,
                            variantId = it.mealVariants?.variantId,
                            blurHash = it.recipe.blurHash
                        )
                    )
                }
                // This is the snacks result, in source order.
                snacks
            }
        }
    }

    /**
     * The checks run in a fixed order. If leftover is true, the result is UNMARK whatever
     * canLeftover says. If only canLeftover is true, the result is MARK. If both are false, the
     * result is CREATE. So (true, true) gives UNMARK, (false, true) gives MARK, and (false, false)
     * gives CREATE.
     */
    private fun checkLeftoverType(leftover: Boolean, canLeftover: Boolean): LeftoverActionType {
        return when {
            leftover -> LeftoverActionType.UNMARK
            // This case is reached only when the entry is not yet a leftover.
            canLeftover -> LeftoverActionType.MARK
            else -> LeftoverActionType.CREATE
        }
    }
}
