/*
 * Turns a SubscriptionFeatureType into the list of StoryItem entries shown for that feature. Each
 * entry is built from a drawable, a title string, a description string, a boolean flag and
 * sometimes a scale type. getStoryItems is the only public entry point and dispatches to one
 * private builder per type, and each builder returns a new one-element list. The isPremium
 * argument only changes the description for scaling recipes and saved favorites. The class holds
 * no fields, so calls can come in any order.
 */
package com.velrodor.feature.choosesubscription.parent

import android.widget.ImageView
import com.velrodor.R
import com.velrodor.base.ui.delegates.subscriptionfeatureitem.SubscriptionFeatureType
import com.velrodor.base.ui.view.story.StoryItem

class SubscriptionFeatureDelegateManager {

    /**
     * The when has no else branch, so adding a constant to SubscriptionFeatureType stops this from
     * compiling until a branch is added here. isPremium reaches only the SCALING_RECIPES and
     * SAVE_FAVORITES builders and the other 15 types ignore it, so for example RECIPES yields the
     * same single item whether isPremium is true or false.
     */
    fun getStoryItems(subFeatureType: SubscriptionFeatureType, isPremium: Boolean): List<StoryItem> {
        return when(subFeatureType) {
            SubscriptionFeatureType.MACRO_TRACKER -> getMacroTrackerStorySubscriptionItems()
            SubscriptionFeatureType.RECIPES -> getRecipesStorySubscriptionItems()
            SubscriptionFeatureType.AD_FREE_MOBILE -> getAdFreeMobileStorySubscriptionItems()
            SubscriptionFeatureType.AD_FREE_WEBSITE -> getAdFreeWebsiteStorySubscriptionItems()
            SubscriptionFeatureType.DEDICATED_SUPPORT_COMMUNITY -> getCommunitySupportStorySubscriptionItems()
            // OFF_KETO_INGREDIENTS is served by the discount builder, whose item uses the
            // sub_feature_discount drawable.
            SubscriptionFeatureType.OFF_KETO_INGREDIENTS -> getDiscountStorySubscriptionItems()
            SubscriptionFeatureType.MONTHLY_GIVEAWAY -> getGiveawayStorySubscriptionItems()
            SubscriptionFeatureType.WEEKLY_MEAL_PLAN -> getWeeklyMealPlanStorySubscriptionItems()
            SubscriptionFeatureType.GROCERY_LIST -> getAutomaticGroceryListStorySubscriptionItems()
            SubscriptionFeatureType.MEAL_PREP -> getMealPrepStorySubscriptionItems()
            SubscriptionFeatureType.LEFTOVERS -> getLeftoversSubscriptionItems()
            SubscriptionFeatureType.SCALING_RECIPES -> getScaleRecipeStorySubscriptionItems(isPremium)
            SubscriptionFeatureType.SAVE_FAVORITES -> getSaveFavoriteRecipeStorySubscriptionItems(isPremium)
            SubscriptionFeatureType.WATER_TRACKER -> getWaterTrackerStorySubscriptionItems()
            SubscriptionFeatureType.CUSTOMIZE_MEAL_PLAN -> getCustomizeMealPlanStorySubscriptionItems()
            SubscriptionFeatureType.QUARTERLY_PRINTABLES -> getQuarterlyPrintableStorySubscriptionItems()
            SubscriptionFeatureType.SAVE_AND_PRINT -> getSaveAndPrintSubscriptionItems()
        }
    }

    /**
     * Returns one item with the true flag and StoryItem's default scale type; the trailing comma
     * inside listOf is allowed in Kotlin and adds no element.
     */
    private fun getRecipesStorySubscriptionItems(): List<StoryItem> {
        return listOf(
            StoryItem(R.drawable.sub_feature_recipes, R.string.sub_feature_recipes, R.string.sub_feature_recipes_desc, true),
        )
    }

    /**
     * Only the description varies: isPremium true selects sub_feature_scaling_recipes_premium_desc
     * and false selects sub_feature_scaling_recipes_desc, while the drawable, title and true flag
     * stay the same.
     */
    private fun getScaleRecipeStorySubscriptionItems(isPremium: Boolean): List<StoryItem> {
        val storyItem = StoryItem(
            R.drawable.sub_feature_scaling,
            R.string.sub_feature_scaling_recipes,
            if(isPremium) R.string.sub_feature_scaling_recipes_premium_desc
            else R.string.sub_feature_scaling_recipes_desc,
            true
        )

        return listOf(storyItem)
    }

    /**
     * Same shape as the scaling builder: isPremium swaps only the description, between the premium
     * and regular saved-recipes strings.
     */
    private fun getSaveFavoriteRecipeStorySubscriptionItems(isPremium: Boolean): List<StoryItem> {
        val storyItem = StoryItem(
            R.drawable.sub_feature_save_favorites,
            R.string.sub_feature_saved_recipes,
            if(isPremium) R.string.sub_feature_saved_recipes_premium_desc
            else R.string.sub_feature_saved_recipes_desc,
            true
        )

        return listOf(storyItem)
    }

    /**
     * Fixed item that does not depend on isPremium; the water tracker and ad-free mobile builders
     * below follow the same pattern.
     */
    private fun getMacroTrackerStorySubscriptionItems(): List<StoryItem> {
        return listOf(
            StoryItem(R.drawable.sub_feature_macro_tracker, R.string.sub_feature_macro_tracker, R.string.sub_feature_macro_tracker_desc, true),
        )
    }

    private fun getWaterTrackerStorySubscriptionItems(): List<StoryItem> {
        return listOf(
            StoryItem(R.drawable.sub_feature_water_tracker, R.string.sub_feature_water_tracker, R.string.sub_feature_water_tracker_desc, true),
        )
    }

    private fun getAdFreeMobileStorySubscriptionItems(): List<StoryItem> {
        return listOf(
            StoryItem(R.drawable.sub_feature_ad_free_mobile, R.string.sub_feature_add_free_mobile, R.string.sub_feature_add_free_mobile_desc, true),
        )
    }

    /**
     * Along with the community, discount, giveaway and quarterly printables builders, this is one
     * of five builders that pass false as the fourth StoryItem argument; the other twelve pass
     * true.
     */
    private fun getAdFreeWebsiteStorySubscriptionItems(): List<StoryItem> {
        // This item and the next two pass an explicit noMarginScaleType (FIT_CENTER here, CENTER_CROP for
        // community and discount). All other items leave StoryItem's default in place.
        return listOf(
            StoryItem(R.drawable.sub_feature_ad_free_website, R.string.sub_feature_add_free_website, R.string.sub_feature_add_free_website_desc, false, noMarginScaleType = ImageView.ScaleType.FIT_CENTER,),
        )
    }

    private fun getCommunitySupportStorySubscriptionItems(): List<StoryItem> {
        return listOf(
            StoryItem(R.drawable.sub_feature_community, R.string.sub_feature_dedicated_support, R.string.sub_feature_dedicated_support_desc, false, noMarginScaleType = ImageView.ScaleType.CENTER_CROP,),
        )
    }

    private fun getDiscountStorySubscriptionItems(): List<StoryItem> {
        return listOf(
            StoryItem(R.drawable.sub_feature_discount, R.string.sub_feature_off_keto_ingredients, R.string.sub_feature_off_keto_ingredients_desc, false, noMarginScaleType = ImageView.ScaleType.CENTER_CROP,),
        )
    }

    /**
     * Passes false like the three items above but sets no noMarginScaleType, so this item and the
     * quarterly printables item combine the false flag with StoryItem's default scale type.
     */
    private fun getGiveawayStorySubscriptionItems(): List<StoryItem> {
        return listOf(
            StoryItem(R.drawable.sub_feature_giveaway, R.string.sub_feature_monthly_giveaway, R.string.sub_feature_monthly_giveaway_desc, false,),
        )
    }

    private fun getQuarterlyPrintableStorySubscriptionItems(): List<StoryItem> {
        return listOf(
            StoryItem(R.drawable.sub_feature_quarterly_printables, R.string.sub_feature_quarterly_printable, R.string.sub_feature_quarterly_printable_desc, false,),
        )
    }

    /**
     * From here to the end, every builder passes true and no scale type, the same shape as the
     * recipes, tracker and ad-free mobile items.
     */
    private fun getWeeklyMealPlanStorySubscriptionItems(): List<StoryItem> {
        return listOf(
            StoryItem(R.drawable.sub_feature_weekly_meal_plan, R.string.sub_feature_weekly_meal_plan, R.string.sub_feature_weekly_meal_plan_desc, true,),
        )
    }

    private fun getCustomizeMealPlanStorySubscriptionItems(): List<StoryItem> {
        return listOf(
            StoryItem(R.drawable.sub_feature_customize_meal_plan, R.string.sub_feature_customize_meal_plan, R.string.sub_feature_customize_meal_plan_desc, true,),
        )
    }

    private fun getAutomaticGroceryListStorySubscriptionItems(): List<StoryItem> {
        return listOf(
            StoryItem(R.drawable.sub_feature_automatic_grocery_list, R.string.sub_feature_grocery_list, R.string.sub_feature_grocery_list_desc, true,),
        )
    }

    private fun getMealPrepStorySubscriptionItems(): List<StoryItem> {
        return listOf(
            StoryItem(R.drawable.sub_feature_meal_prep, R.string.sub_feature_meal_prep, R.string.sub_feature_meal_prep_desc, true,),
        )
    }

    private fun getLeftoversSubscriptionItems(): List<StoryItem> {
        return listOf(
            StoryItem(R.drawable.sub_feature_leftovers, R.string.sub_feature_leftovers, R.string.sub_feature_leftovers_desc, true,),
        )
    }

    /**
     * Last builder, reached only from the SAVE_AND_PRINT branch of getStoryItems.
     */
    private fun getSaveAndPrintSubscriptionItems(): List<StoryItem> {
        return listOf(
            StoryItem(R.drawable.sub_feature_save_and_print, R.string.sub_feature_save_and_print, R.string.sub_feature_save_and_print_desc, true,),
        )
    }
}
