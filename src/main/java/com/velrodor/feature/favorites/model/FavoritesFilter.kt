/*
 * Pairs each favourites filter with a title string resource and a query value. Reordering the
 * entries reorders the menu and also changes the item ids.
 */
package com.velrodor.feature.favorites.model

import androidx.annotation.StringRes
import com.velrodor.R

/**
 * Filter menu of the favourites list. query is sent as the type of `recipes/favourites/all`; the
 * menu uses each ordinal as item id and order, so the declaration order is the menu order.
 */
enum class FavoritesFilter(@StringRes val title: Int, val query: String) {
    ALL(R.string.all, "all"),
    RECIPES(R.string.bottom_tab_recipes, "recipe"),
    FOODS(R.string.foods, "food-item"),
}
