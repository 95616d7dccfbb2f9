/*
 * Builds the ordered delegate items for the recipe page and finds where a category heading or meal
 * week item sits in such a list. The meal week's place depends on the navigation context.
 */
package com.velrodor.feature.chooserecipe.recipe

import com.velrodor.base.ui.delegates.categorybyheadings.UiCategoryHeading
import com.velrodor.base.ui.delegates.mealswipe.MealType
import com.velrodor.base.ui.delegates.mealweek.UiMealWeek
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.base.util.navigation.NavigationContext

class RecipePageDelegateManager {

    /**
     * Returns a new list; with categories [A, B] and meal week W, breakfast gives [W, A, B],
     * otherwise [A, B, W].
     */
    fun createDelegates(
        categories: List<UiCategoryHeading>,
        weekMeal: UiMealWeek?,
        navigationContext: NavigationContext,
    ): List<BaseDelegateItem> {
        val items = mutableListOf<BaseDelegateItem>()
        // For breakfast the meal week goes before the categories, otherwise after them
        if ((navigationContext is NavigationContext.MealPlan && navigationContext.mealType == MealType.BREAKFAST) ||
            (navigationContext is NavigationContext.MacroTracker && navigationContext.mealType == MealType.BREAKFAST)) {
            // A null meal week is left out, leaving only the categories.
            if (weekMeal != null) {
                items.add(weekMeal)
            }
            items.addAll(categories)
        } else {
            items.addAll(categories)
            if (weekMeal != null) {
                items.add(weekMeal)
            }
        }

        return items
    }

    /**
     * Matches by itemId, not equality; returns null for other item types or a null list, and -1
     * when nothing matches.
     */
    fun getPositionOfItem(list: List<BaseDelegateItem>?, item: BaseDelegateItem): Int? {
        if (item is UiCategoryHeading || item is UiMealWeek) {
            return list?.indexOfFirst { uiMealTypesList ->
                uiMealTypesList.itemId == item.itemId
            }
        }
        return null
    }
}
