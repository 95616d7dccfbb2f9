/*
 * Place a recipe is added to, each with its title string.
 */
package com.velrodor.base.util.navigation

import com.velrodor.R

enum class AddRecipeContext(val titleRes: Int) {
    MACRO_TRACKER(R.string.add_to_my_macro_tracker),
    MEAL_PLAN(R.string.add_to_my_meal_plan)
}
