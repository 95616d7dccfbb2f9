/*
 * Builds the body of a meal scaling request, whose multiplier and portion size are sent under
 * snake_case JSON keys through Gson. The companion's create overloads turn each caller context
 * into a request. Items whose type is not the food item query parameter get a servings multiplier
 * that defaults to 1, and food items get a null multiplier. Only the food scaling data overload
 * fills in the unit.
 */
package com.velrodor.base.datasource.model.meal_scaling

import com.google.gson.annotations.SerializedName
import com.velrodor.base.datasource.model.recipe.RecipeType
import com.velrodor.base.extension.toNullIfBlank
import com.velrodor.base.ui.view.food_scaling_view.FoodScalingView
import com.velrodor.feature.recipedetails.changeservingsize.model.ChangeServingSizeArgs

data class NetworkMealScalingRequest(
    @SerializedName("number_of_servings_multiplier")
    val numberOfServingsMultiplier: Float?,
    @SerializedName("portion_size")
    val portionSize: Float?,
    val unit: String?
) {

    companion object {
        const val DEFAULT_NUMBER_OF_SERVINGS_MULTIPLIER = 1f
        const val DEFAULT_PORTION_SIZE = 1f

        /**
         * A null portion size falls back to 1, so create(2f, null) yields multiplier 2, portion 1
         * and no unit.
         */
        fun create(
            numberOfServingsMultiplier: Float,
            portionSize: Float?
        ) = NetworkMealScalingRequest(
            numberOfServingsMultiplier,
            portionSize ?: DEFAULT_PORTION_SIZE,
            null
        )

        internal fun create(
            args: ChangeServingSizeArgs.MealContext,
            portionSize: Float
        ) = if (args.mealDetails.type != RecipeType.FOOD_ITEM.queryParameter) {
            // The multiplier comes from the meal's saved custom scale rather than from a
            // parameter, and falls back to 1 when it is unset.
            NetworkMealScalingRequest(
                args.mealDetails.customScale.numberOfServingsMultiplier
                    ?: DEFAULT_NUMBER_OF_SERVINGS_MULTIPLIER,
                portionSize,
                null
            )
        } else {
            // Food items send only a portion size; the servings multiplier stays null.
            NetworkMealScalingRequest(
                null,
                portionSize,
                null
            )
        }

        internal fun create(
            args: ChangeServingSizeArgs.RecipeContext,
            numberOfServingsMultiplier: Float?,
            portionSize: Float
        ) = if (args.recipeDetails.type != RecipeType.FOOD_ITEM.queryParameter) {
            NetworkMealScalingRequest(
                numberOfServingsMultiplier ?: DEFAULT_NUMBER_OF_SERVINGS_MULTIPLIER,
                portionSize,
                null
            )
        } else {
            NetworkMealScalingRequest(
                null,
                portionSize,
                null
            )
        }

        /**
         * Branches the same way as the recipe context overload, but checks the macro tracker's
         * recipe details.
         */
        internal fun create(
            args: ChangeServingSizeArgs.MacroTrackerContext,
            numberOfServingsMultiplier: Float?,
            portionSize: Float
        ) = if (args.recipeDetails.type != RecipeType.FOOD_ITEM.queryParameter) {
            NetworkMealScalingRequest(
                numberOfServingsMultiplier ?: DEFAULT_NUMBER_OF_SERVINGS_MULTIPLIER,
                portionSize,
                null
            )
        } else {
            NetworkMealScalingRequest(
                null,
                portionSize,
                null
            )
        }

        /**
         * The serving size becomes the portion size with no multiplier, and a blank unit is sent
         * as null.
         */
        fun create(
            foodScalingData: FoodScalingView.FoodScalingData
        ) = NetworkMealScalingRequest(
            null,
            foodScalingData.servingSize,
            foodScalingData.unit.toNullIfBlank()
        )
    }
}
