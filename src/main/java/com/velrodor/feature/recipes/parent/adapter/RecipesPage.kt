/*
 * Lists the recipes pager's tabs in display order.
 */
package com.velrodor.feature.recipes.parent.adapter

enum class RecipesPage(
    val index: Int
) {
    RECIPES(
        index = 0
    ),
    FOODS(
        index = 1
    ),
    MY_GROUPS(
        index = 2
    ),
    RECENT(
        index = 3
    ),
    FAVORITES(
        index = 4
    ),
    COOKBOOK_RECIPES(
        index = 5
    );

    companion object {
        /**
         * Looks up by declaration position, not by index; each index equals its constant's
         * position, and a position outside 0 to 5 throws.
         */
        fun of(position: Int): RecipesPage = values()[position]
    }
}
