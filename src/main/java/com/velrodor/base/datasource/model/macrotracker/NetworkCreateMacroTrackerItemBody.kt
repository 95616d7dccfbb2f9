/*
 * Builds the request body for creating a macro tracker entry, and Gson maps recipeId to "meal_id"
 * and the other annotated fields to their snake_case names. Three companion factories fill it from
 * plain ids, from a NetworkRecipeData or from AddMealArgs. Each factory lowercases the meal type
 * and uses the plan type's queryParameter. The optional scale fields default to null, and only the
 * last two factories can set them.
 */
package com.velrodor.base.datasource.model.macrotracker

import com.google.gson.annotations.SerializedName
import com.velrodor.base.datasource.model.recipe.NetworkRecipeData
import com.velrodor.base.datasource.model.recipe.RecipeSource
import com.velrodor.base.datasource.model.recipe.RecipeType
import com.velrodor.base.ui.delegates.mealswipe.MealType
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.mealplan.model.PlanType

data class NetworkCreateMacroTrackerItemBody(
        @SerializedName("meal_id") val recipeId: Long,
        val day: String,
        @SerializedName("meal_type") val mealType: String,
        @SerializedName("meal_plan_type") val mealPlanType: String,
        @SerializedName("number_of_servings_multiplier") val numberOfServingsMultiplier: Float? = null,
        @SerializedName("portion_size") val portionSize: Float? = null,
        val unit: String? = null,
        @SerializedName("meal_variant_id") val mealVariantId: Long?
) {
    companion object {
        /**
         * Id-only form: the servings multiplier, portion size and unit all stay null.
         */
        fun create(
                day: String,
                mealType: MealType,
                planType: PlanType,
                recipeId: Long,
                mealVariantId: Long?
        ): NetworkCreateMacroTrackerItemBody {
            return NetworkCreateMacroTrackerItemBody(
                    day = day,
                    mealType = mealType.name.lowercase(),
                    mealPlanType = planType.queryParameter,
                    recipeId = recipeId,
                    mealVariantId = mealVariantId
            )
        }

        fun create(
                day: String,
                mealType: MealType,
                planType: PlanType,
                recipeData: NetworkRecipeData
        ): NetworkCreateMacroTrackerItemBody {

            // Inside with, id, type, source, customScale and mealVariants resolve against
            // recipeData.
            return with(recipeData) {
                NetworkCreateMacroTrackerItemBody(
                        day = day,
                        mealType = mealType.name.lowercase(),
                        mealPlanType = planType.queryParameter,
                        recipeId = id,
                        numberOfServingsMultiplier = if (type != RecipeType.FOOD_ITEM.queryParameter) {
                            // The multiplier is set only when the recipe type differs from
                            // FOOD_ITEM's queryParameter, so a food item always sends null here
                            // even if its customScale has a multiplier.
                            customScale?.numberOfServingsMultiplier
                        } else {
                            null
                        },
                        portionSize = if (source == RecipeSource.SP_INGREDIENT.nameLowerCase) {
                            // A source equal to SP_INGREDIENT's lowercase name takes its portion
                            // size from customScale.amount, and any other source uses
                            // customScale.portionSize; both are null when customScale is null.
                            customScale?.amount
                        } else {
                            customScale?.portionSize
                        },
                        unit = customScale?.unit,
                        mealVariantId = mealVariants?.variantId
                )
            }
        }

        /**
         * The meal type arrives as a string and is only lowercased, and recipeId and the scale
         * values come from args. Because a local parameter takes precedence over members of the
         * with receiver, the mealVariantId argument is the one sent.
         */
        fun create(
                args: AddMealArgs,
                day: String,
                mealType: String,
                planType: PlanType,
                mealVariantId: Long?
        ): NetworkCreateMacroTrackerItemBody {
            return with(args) {
                NetworkCreateMacroTrackerItemBody(
                        day = day,
                        mealType = mealType.lowercase(),
                        mealPlanType = planType.queryParameter,
                        recipeId = recipeId,
                        mealVariantId = mealVariantId,
                        numberOfServingsMultiplier = numberOfServingsMultiplier,
                        portionSize = portionSize,
                        unit = unit
                )
            }
        }
    }
}
