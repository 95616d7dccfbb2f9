/*
 * Five-tab ordering used when the chooser leaves out the groups tab.
 */
package com.velrodor.feature.chooserecipe.parent.adapter

enum class ChooseRecipePageNoGroups(val index: Int) {
    FOODS(0),
    RECIPES(1),
    RECENT(2),
    FAVORITES(3),
    COOKBOOK(4)
}
