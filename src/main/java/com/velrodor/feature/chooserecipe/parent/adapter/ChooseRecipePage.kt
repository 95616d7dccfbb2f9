/*
 * Lists the six chooser tabs with their pager positions; of() maps a position back to its tab.
 */
package com.velrodor.feature.chooserecipe.parent.adapter

enum class ChooseRecipePage(val index: Int) {
    FOODS(0),
    RECIPES(1),
    MY_GROUPS(2),
    RECENT(3),
    FAVORITES(4),
    COOKBOOK(5);

    companion object {
        fun of(index: Int) : ChooseRecipePage {
            // This works because each index equals declaration order; positions outside 0..5
            // throw.
            return values()[index]
        }
    }
}
