/*
 * Lists the tutorial pages in display order. Each entry pairs a title string, a body string and an
 * image drawable, all held as Android resource IDs that a caller must resolve through a Context or
 * Resources.
 */
package com.velrodor.feature.tutorial.child.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.velrodor.R

enum class TutorialAvailableSteps(
    @StringRes val title: Int,
    @StringRes val content: Int,
    @DrawableRes val image: Int
) {

    /**
     * Entry order sets each value's ordinal and its position in values(); RECIPE_DETAILS is
     * ordinal 0.
     */
    RECIPE_DETAILS(
        R.string.first_tutorial_step_title,
        R.string.first_tutorial_step_content,
        R.drawable.tutorial_1
    ),
    MACRO_TRACKER(
        R.string.second_tutorial_step_title,
        R.string.second_tutorial_step_content,
        R.drawable.tutorial_2
    ),
    MEAL_PLAN(
        R.string.third_tutorial_step_title,
        R.string.third_tutorial_step_content,
        R.drawable.tutorial_3
    ),
    GROCERY_LIST(
        R.string.fourth_tutorial_step_title,
        R.string.fourth_tutorial_step_content,
        R.drawable.tutorial_4
    )
}
