/*
 * Groups the subscription features into titled sections. Each section pairs a heading string with
 * an ordered list of SubscriptionFeatureType constants. Across the five sections, every one of the
 * seventeen feature constants appears exactly once. A new feature type must therefore be added to
 * one of these lists, or no section includes it.
 */
package com.velrodor.base.ui.delegates.subscriptionfeatureitem

import androidx.annotation.StringRes
import com.velrodor.R

enum class SubscriptionSectionType(
    @StringRes val title: Int,
    val features: List<SubscriptionFeatureType>
) {

    RECIPES_SECTION(
        R.string.sub_section_recipes,
        listOf(
            SubscriptionFeatureType.RECIPES,
            SubscriptionFeatureType.SCALING_RECIPES,
            SubscriptionFeatureType.SAVE_FAVORITES
        )
    ),
    TRACKING_SECTION(
        R.string.sub_section_tracking,
        listOf(
            SubscriptionFeatureType.MACRO_TRACKER,
            SubscriptionFeatureType.WATER_TRACKER
        )
    ),
    AD_FREE_EXPERIENCE_SECTION(
        R.string.sub_section_ad_free_experience,
        listOf(
            SubscriptionFeatureType.AD_FREE_MOBILE,
            SubscriptionFeatureType.AD_FREE_WEBSITE
        )
    ),
    EXTRA_PERKS_SECTION(
        R.string.sub_section_extra_perks,
        listOf(
            SubscriptionFeatureType.DEDICATED_SUPPORT_COMMUNITY,
            SubscriptionFeatureType.OFF_KETO_INGREDIENTS,
            SubscriptionFeatureType.MONTHLY_GIVEAWAY,
            SubscriptionFeatureType.QUARTERLY_PRINTABLES
        )
    ),
    /**
     * The lists do not follow the declaration order of SubscriptionFeatureType. Here
     * WEEKLY_MEAL_PLAN comes before CUSTOMIZE_MEAL_PLAN, although it is declared after it.
     */
    PLANNING_SECTION(
        R.string.sub_section_planning,
        listOf(
            SubscriptionFeatureType.WEEKLY_MEAL_PLAN,
            SubscriptionFeatureType.CUSTOMIZE_MEAL_PLAN,
            SubscriptionFeatureType.GROCERY_LIST,
            SubscriptionFeatureType.MEAL_PREP,
            SubscriptionFeatureType.LEFTOVERS,
            SubscriptionFeatureType.SAVE_AND_PRINT
        )
    )

}
