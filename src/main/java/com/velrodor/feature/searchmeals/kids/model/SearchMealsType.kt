/*
 * Lists the search tabs, each with a path string and a title resource, and maps a selected tab
 * index to its type depending on navigation context.
 */
package com.velrodor.feature.searchmeals.kids.model

import com.velrodor.R
import com.velrodor.base.util.navigation.NavigationContext

enum class SearchMealsType(val path: String, val titleRes: Int) {
    FOODS("food-items", R.string.search_foods),
    RECIPES("recipes", R.string.search_recipes),
    RECENT("recent", R.string.search_recent),
    FAVORITES("favourites", R.string.search_favorites),
    MY_GROUPS("my-groups", R.string.my_groups);

    companion object {
        // In the recipes context the first two tabs are swapped (recipes first, then foods).
        fun valueOf(numberOfSelectedTab: Int, navigationContext: NavigationContext): SearchMealsType = when (numberOfSelectedTab) {
            // For example, index 0 in the Recipes context gives RECIPES, and FOODS elsewhere.
            0 -> if (navigationContext == NavigationContext.Recipes) RECIPES else FOODS
            1 -> if (navigationContext == NavigationContext.Recipes) FOODS else RECIPES
            2 -> MY_GROUPS
            3 -> RECENT
            // Indexes 2 to 4 ignore the context; any other index falls back to FOODS.
            4 -> FAVORITES
            else -> FOODS
        }
    }
}
