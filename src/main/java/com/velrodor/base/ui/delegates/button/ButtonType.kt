/*
 * Button kinds, each holding the string resource ButtonDelegate shows as its caption.
 */
package com.velrodor.base.ui.delegates.button

import com.velrodor.R

enum class ButtonType(val titleRes: Int) {
    VIEW_TIPS_FOR_THIS_RECIPE(R.string.view_tips_for_this_recipe),
    ALL_MEAL_PREP_OPTIONS_FOR_THIS_WEEK(R.string.all_meal_prep_options_for_this_week)
}
