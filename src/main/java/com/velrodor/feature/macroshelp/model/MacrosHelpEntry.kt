/*
 * Lists the fixed set of macros help questions that feed the shared FAQ item type through
 * BaseFaqEntry. Each one pairs a numeric id with a string resource for its title and a relative
 * path to an HTML page.
 */
package com.velrodor.feature.macroshelp.model

import com.velrodor.R
import com.velrodor.base.ui.delegates.faq.BaseFaqEntry

/**
 * Ids run from 0 to 13 in declaration order, so each id equals its constant's ordinal, and no two
 * entries share an id or a path. A new entry needs a fresh id, a string resource and a page path.
 * title holds an R.string resource id, not text, so it must be resolved against resources before
 * it is shown.
 */
enum class MacrosHelpEntry(
    override val id: Long,
    override val title: Int,
    override val path: String
) : BaseFaqEntry {
    WHAT_ARE_MACROS(
        id = 0L,
        title = R.string.what_are_macros,
        path = "macros/what_are_macros.html"
    ),
    WHY_DO_NEED_TO_CALCULATE_MACROS(
        id = 1L,
        title = R.string.why_do_need_to_calc_macros,
        path = "macros/why_do_need_calculate_macros.html"
    ),
    CANT_JUST_EAT_LOW_CARB(
        id = 2L,
        title = R.string.cant_just_eat_low_carb,
        path = "macros/cant_just_eat_low_carb.html"
    ),
    DIFF_BETWEEN_LOW_CARB_KETO(
        id = 3L,
        title = R.string.diff_between_low_carb_keto,
        path = "macros/diff_between_low_carb_keto.html"
    ),
    HOW_MACRO_CALC_DIFF_LOW_CARB_VS_KETO(
        id = 4L,
        title = R.string.how_macro_calc_diff_low_carb_vs_keto,
        path = "macros/how_macro_calc_diff_low_carb_vs_keto.html"
    ),
    WHICH_SELECT_FOR_LOW_CARB_KETO(
        id = 5L,
        title = R.string.which_select_for_low_carb_keto,
        path = "macros/which_select_for_low_carb_keto.html"
    ),
    HOW_MACROS_ARE_CALCULATED(
        id = 6L,
        title = R.string.how_macros_are_calculated,
        path = "macros/how_macros_are_calculated.html"
    ),
    WHAT_IS_PROTEIN_RATIO(
        id = 7L,
        title = R.string.what_is_protein_ratio,
        path = "macros/what_is_protein_ratio.html"
    ),
    HOW_DO_I_GET_MY_BODY_FAT_PERCENTAGE(
        id = 8L,
        title = R.string.how_do_i_get_my_body_fat_percentage,
        path = "macros/how_do_i_get_my_body_fat_percentage.html"
    ),
    BEST_WAY_TO_MEET_MACROS(
        id = 9L,
        title = R.string.best_way_to_meet_macros,
        path = "macros/best_way_to_meet_macros.html"
    ),
    DEFICIT_GAIN_MEANING(
        id = 10L,
        title = R.string.deficit_gain_meaning,
        path = "macros/deficit_gain_meaning.html"
    ),
    CARB_KETO_MORE_INFO(
        id = 11L,
        title = R.string.carb_keto_more_info,
        path = "macros/carb_keto_more_info.html"
    ),
    FIND_CARB_KETO_RECIPES(
        id = 12L,
        title = R.string.find_carb_keto_recipes,
        path = "macros/find_carb_keto_recipes.html"
    ),
    FIND_SUPPORT_QUESTIONS(
        id = 13L,
        title = R.string.find_support_questions,
        path = "macros/find_support_questions.html"
    )
}
