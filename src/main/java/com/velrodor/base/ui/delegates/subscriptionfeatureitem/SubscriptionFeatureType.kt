/*
 * Lists each subscription feature as a fixed set of resource ids: an icon, a title, a description
 * and an optional description for premium users. SubscriptionSectionType groups these constants
 * into sections. UiSubscriptionFeature carries one of them, and SubscriptionFeatureDelegate turns
 * the ids into the row's text and image. Only SCALING_RECIPES and SAVE_FAVORITES supply a
 * premiumDescription.
 */
package com.velrodor.base.ui.delegates.subscriptionfeatureitem

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.velrodor.R

/**
 * The constructor takes arguments in the order icon, title, description, then the optional premium
 * description, so every entry must pass the drawable first.
 */
enum class SubscriptionFeatureType(
    @DrawableRes val image: Int,
    @StringRes val title: Int,
    @StringRes val description: Int,
    @StringRes val premiumDescription: Int? = null
) {
    MACRO_TRACKER(
        R.drawable.ic_macro_tracker,
        R.string.sub_feature_macro_tracker,
        R.string.sub_feature_macro_tracker_desc
    ),
    WATER_TRACKER(
        R.drawable.ic_water_tracker,
        R.string.sub_feature_water_tracker,
        R.string.sub_feature_water_tracker_desc
    ),
    RECIPES(
        R.drawable.ic_recipes_black,
        R.string.sub_feature_recipes,
        R.string.sub_feature_recipes_desc
    ),
    /**
     * This entry passes a fourth argument, so premium rows show different text from non-premium
     * rows. Entries with three arguments look the same either way.
     */
    SCALING_RECIPES(
        R.drawable.ic_scale_recipes,
        R.string.sub_feature_scaling_recipes,
        R.string.sub_feature_scaling_recipes_desc,
        R.string.sub_feature_scaling_recipes_premium_desc
    ),
    SAVE_FAVORITES(
        R.drawable.ic_save_favorite,
        R.string.sub_feature_saved_recipes,
        R.string.sub_feature_saved_recipes_desc,
        R.string.sub_feature_saved_recipes_premium_desc
    ),
    AD_FREE_MOBILE(
        R.drawable.ic_ad_free_mobile,
        R.string.sub_feature_add_free_mobile,
        R.string.sub_feature_add_free_mobile_desc
    ),
    AD_FREE_WEBSITE(
        R.drawable.ic_ad_free_website,
        R.string.sub_feature_add_free_website,
        R.string.sub_feature_add_free_website_desc
    ),
    DEDICATED_SUPPORT_COMMUNITY(
        R.drawable.ic_facebook,
        R.string.sub_feature_dedicated_support,
        R.string.sub_feature_dedicated_support_desc
    ),
    OFF_KETO_INGREDIENTS(
        R.drawable.ic_off_keto,
        R.string.sub_feature_off_keto_ingredients,
        R.string.sub_feature_off_keto_ingredients_desc
    ),
    MONTHLY_GIVEAWAY(
        R.drawable.ic_giveaway,
        R.string.sub_feature_monthly_giveaway,
        R.string.sub_feature_monthly_giveaway_desc
    ),
    CUSTOMIZE_MEAL_PLAN(
        R.drawable.ic_meal_plan_customize,
        R.string.sub_feature_customize_meal_plan,
        R.string.sub_feature_customize_meal_plan_desc
    ),
    WEEKLY_MEAL_PLAN(
        R.drawable.ic_meal_plan_weekly,
        R.string.sub_feature_weekly_meal_plan,
        R.string.sub_feature_weekly_meal_plan_desc
    ),
    GROCERY_LIST(
        R.drawable.ic_automatic_grocery,
        R.string.sub_feature_grocery_list,
        R.string.sub_feature_grocery_list_desc
    ),
    MEAL_PREP(
        R.drawable.ic_meal_prep,
        R.string.sub_feature_meal_prep,
        R.string.sub_feature_meal_prep_desc
    ),
    LEFTOVERS(
        R.drawable.ic_leftovers,
        R.string.sub_feature_leftovers,
        R.string.sub_feature_leftovers_desc
    ),
    QUARTERLY_PRINTABLES(
        R.drawable.ic_quarterly_printables,
        R.string.sub_feature_quarterly_printable,
        R.string.sub_feature_quarterly_printable_desc
    ),
    SAVE_AND_PRINT(
        R.drawable.ic_save_and_print,
        R.string.sub_feature_save_and_print,
        R.string.sub_feature_save_and_print_desc
    )
}
