/*
 * Lists the tutorial bubbles as enum constants, each tied to the string resource for the text it
 * shows.
 */
package com.velrodor.feature.tutorial

import androidx.annotation.StringRes
import com.velrodor.R

enum class BubbleTutorial(@StringRes val content: Int) {
    TRACK_MACROS_MACRO_TRACKER(R.string.bubble_tutorial_track_macros_macro_tracker),
    ADD_RECIPES_OR_FOODS_MACRO_TRACKER(R.string.bubble_tutorial_add_recipes_or_foods_macro_tracker),
    MOVE(R.string.bubble_tutorial_move),
    DELETE(R.string.bubble_tutorial_delete),
    FAVORITES(R.string.bubble_tutorial_favorites),
    NOTES(R.string.bubble_tutorial_notes),
    MACROS_RECIPE_DETAILS(R.string.bubble_tutorial_macros_recipe_details),
    SCALING(R.string.bubble_tutorial_scaling),
    DOWNLOAD_PDF_OR_EMAIL_MEAL_PLAN(R.string.bubble_tutorial_download_pdf_or_email_meal_plan),
    CHOOSE_PLAN_TYPE(R.string.bubble_tutorial_choose_plan_type),
    TRACK_MACROS_MEAL_PLAN(R.string.bubble_tutorial_track_macros_meal_plan),
    ADD_RECIPES_OR_FOODS_MEAL_PLAN(R.string.bubble_tutorial_add_recipes_or_foods_meal_plan),
    LEFTOVERS(R.string.bubble_tutorial_leftovers),
    ADD_GROCERY_ITEM(R.string.bubble_tutorial_add_grocery_item),
    DOWNLOAD_PDF_OR_EMAIL_GROCERY_LIST(R.string.bubble_tutorial_download_pdf_or_email_grocery_list),
}
