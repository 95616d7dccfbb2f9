/*
 * Lists the fixed menu rows, each pairing a label id with an end image id and, optionally, a start
 * image id. The list delegates read these three values to fill a row or a grid tile, and report
 * clicks back as the enum constant itself.
 */
package com.velrodor.base.ui.delegates.entry

import com.velrodor.R

/**
 * startIcon defaults to null, which makes EntryDelegate hide the start image; only CONTACT_FORM
 * and CANCEL_SUBSCRIPTION supply one.
 */
enum class Entry(val startIcon: Int? = null, val text: Int, val endIcon: Int) {
    MEAL_PREP(text = R.string.meal_prep, endIcon = R.drawable.ic_meal_prep),
    MY_MACROS(text = R.string.tools_my_macros, endIcon = R.drawable.ic_my_macros),
    MANAGE_SUBSCRIPTION(text = R.string.account_subscription, endIcon = R.drawable.ic_manage_subscription),
    APP_HELP(text = R.string.tools_app_help, endIcon = R.drawable.ic_help),
    KETO_SUPPORT_GROUP(text = R.string.tools_keto_support_group, endIcon = R.drawable.ic_keto_support_group),
    KETO_INGREDIENT_DISCOUNTS(text = R.string.keto_ingredients_discounts, endIcon = R.drawable.ic_keto_ingredient_discounts),
    /**
     * RATE_THIS_APP, VELRODOR and TERMS_AND_CONDITIONS share the same end image and differ only by
     * label.
     */
    RATE_THIS_APP(text = R.string.rate_this_app, endIcon = R.drawable.ic_share),
    VELRODOR(text = R.string.tools_velrodor, endIcon = R.drawable.ic_share),
    TERMS_AND_CONDITIONS(text = R.string.account_terms, endIcon = R.drawable.ic_share),
    NOTIFICATION_SETTINGS(text = R.string.notifications, endIcon = R.drawable.ic_settings),
    LOGOUT(text = R.string.tools_logout, endIcon = R.drawable.ic_logout),
    CONTACT_FORM(startIcon = R.drawable.ic_envelope, text = R.string.contact_form, endIcon = R.drawable.ic_arrow_end),
    CANCEL_SUBSCRIPTION(startIcon = R.drawable.ic_back, text = R.string.cancel_subscription, endIcon = R.drawable.ic_arrow_end);
}
