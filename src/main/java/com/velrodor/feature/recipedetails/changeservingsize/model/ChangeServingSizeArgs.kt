/*
 * Carries the parcelable input for the serving-size screen, with one variant for each place it can
 * be opened from: a standalone recipe, a meal in a plan, or a macro tracker entry. Callers build a
 * variant through its companion create factory, which copies fields out of the caller's own
 * argument or navigation objects. Because the parent is sealed, a receiver can handle all three
 * cases in an exhaustive when.
 */
package com.velrodor.feature.recipedetails.changeservingsize.model

import android.os.Parcel
import android.os.Parcelable
import com.velrodor.base.datasource.model.meal.NetworkMealData
import com.velrodor.base.datasource.model.recipe.NetworkRecipeData
import com.velrodor.base.ui.delegates.mealswipe.MealType
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.feature.mealplan.model.PlanType
import com.velrodor.feature.recipedetails.mealdetails.model.MealDetailsArgs
import kotlinx.parcelize.Parcelize

sealed class ChangeServingSizeArgs : Parcelable {
    /**
     * Parcelize generates the parcel code from the constructor properties, so every property type
     * must be one Parcelize can write, such as another Parcelable.
     */
    @Parcelize
    internal data class RecipeContext(
        val recipeDetails: NetworkRecipeData
    ) : ChangeServingSizeArgs() {
        companion object {

            fun create(
                recipeDetails: NetworkRecipeData
            ) = RecipeContext(
                recipeDetails = recipeDetails
            )
        }
    }

    @Parcelize
    internal data class MealContext(
        val mealDetails: NetworkMealData,
        val day: String,
        val mealType: MealType,
        val planType: PlanType
    ) : ChangeServingSizeArgs() {
        internal companion object {

            /**
             * Day and meal type are taken from the meal-details args, while the plan type must be
             * passed in separately.
             */
            fun create(
                mealDetails: NetworkMealData,
                args: MealDetailsArgs,
                planType: PlanType
            ) = MealContext(
                mealDetails = mealDetails,
                day = args.day,
                mealType = args.mealType,
                planType = planType
            )
        }
    }

    @Parcelize
    internal data class MacroTrackerContext(
        val recipeDetails: NetworkRecipeData,
        val macroTrackerId: Long,
        val macroTrackerItemId: Long,
        val day: String,
        val mealType: MealType
    ) : ChangeServingSizeArgs() {
        internal companion object {
            /**
             * Tracker id, day and meal type all come from the MacroTracker navigation context.
             * Only the recipe and the item id are passed in directly.
             */
            fun create(
                recipeDetails: NetworkRecipeData,
                macroTrackerItemId: Long,
                navigationContext: NavigationContext.MacroTracker
            ) = MacroTrackerContext(
                recipeDetails = recipeDetails,
                macroTrackerId = navigationContext.macroTrackerId,
                day = navigationContext.day,
                mealType = navigationContext.mealType,
                macroTrackerItemId = macroTrackerItemId
            )
        }
    }
}
