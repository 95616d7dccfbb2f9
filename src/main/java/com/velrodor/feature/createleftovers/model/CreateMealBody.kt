/*
 * Builds the request body that places a recipe or food item into a meal plan slot, and Gson maps
 * the annotated fields to snake_case JSON keys. Each companion create overload takes a different
 * source (a short recipe, a food items response, a recipe details response, add-meal arguments or
 * stored recipe data) together with the plan type, and turns it into this one shape. Day, recipe
 * id and recipe type are copied as given, the meal type is lowercased, and the plan type supplies
 * its queryParameter. Only the last two overloads fill the serving, portion and unit fields; the
 * others leave them null.
 */
package com.velrodor.feature.createleftovers.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.velrodor.base.datasource.model.fooditems.NetworkFoodItemsResponse
import com.velrodor.base.datasource.model.recipe.NetworkRecipeData
import com.velrodor.base.datasource.model.recipe.RecipeSource
import com.velrodor.base.datasource.model.recipe.RecipeType
import com.velrodor.base.datasource.model.recipedetails.network.NetworkRecipeDetailsResponse
import com.velrodor.base.extension.toNullIfBlank
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.chooserecipe.parent.model.ChooseRecipeArgs
import com.velrodor.feature.mealplan.model.PlanType

import java.util.Locale

data class CreateMealBody(
    val day: String,
    @SerializedName("meal_type")
    val mealType: String,
    @SerializedName("recipe_id")
    val recipeId: Long,
    @Expose(serialize = false)
    val recipeName: String?,
    @SerializedName("recipe_type")
    val recipeType: String,
    @SerializedName("meal_plan_type")
    val mealPlanType: String,
    @SerializedName("number_of_servings_multiplier")
    val numberOfServingsMultiplier: Float? = null,
    @SerializedName("portion_size")
    val portionSize: Float? = null,
    val unit: String? = null,
    @SerializedName("meal_variant_id")
    val mealVariantId: Long?,
) {
    companion object {
        /**
         * The enum name is lowercased with a fixed locale so the sent value does not change with
         * the device language; for example, a constant named DINNER is sent as dinner.
         */
        fun create(
            args: ChooseRecipeArgs,
            recipe: UiShortRecipe,
            planType: PlanType,
            mealVariantId: Long?,
        ): CreateMealBody {
            return CreateMealBody(
                day = args.day,
                mealType = args.mealType.name.lowercase(Locale.US),
                recipeId = recipe.itemId,
                recipeName = recipe.title,
                recipeType = recipe.type,
                mealPlanType = planType.queryParameter,
                mealVariantId = mealVariantId,
            )
        }

        /**
         * Same mapping as the ChooseRecipeArgs overload, but day and meal type come from a meal
         * plan navigation context.
         */
        fun create(
            args: NavigationContext.MealPlan,
            recipe: UiShortRecipe,
            planType: PlanType,
            mealVariantId: Long?,
        ): CreateMealBody {
            return CreateMealBody(
                day = args.day,
                mealType = args.mealType.name.lowercase(Locale.US),
                recipeId = recipe.itemId,
                recipeName = recipe.title,
                recipeType = recipe.type,
                mealPlanType = planType.queryParameter,
                mealVariantId = mealVariantId,
            )
        }

        /**
         * Id, title and type come from the data of the food items response, so the returned item
         * goes straight into the slot.
         */
        fun create(
            mealPlanContext: NavigationContext.MealPlan,
            createFoodResponse: NetworkFoodItemsResponse,
            planType: PlanType,
            mealVariantId: Long?,
        ): CreateMealBody {
            return CreateMealBody(
                day = mealPlanContext.day,
                mealPlanType = planType.queryParameter,
                mealType = mealPlanContext.mealType.name.lowercase(Locale.ROOT),
                recipeId = createFoodResponse.data.id,
                recipeName = createFoodResponse.data.title,
                recipeType = createFoodResponse.data.type,
                mealVariantId = mealVariantId,
            )
        }

        /**
         * Mirrors the food item overload, but reads from a recipe details response.
         */
        fun create(
            mealPlanContext: NavigationContext.MealPlan,
            createRecipeResponse: NetworkRecipeDetailsResponse,
            planType: PlanType,
            mealVariantId: Long?,
        ): CreateMealBody {
            return CreateMealBody(
                day = mealPlanContext.day,
                mealPlanType = planType.queryParameter,
                mealType = mealPlanContext.mealType.name.lowercase(Locale.ROOT),
                recipeId = createRecipeResponse.data.id,
                recipeName = createRecipeResponse.data.title,
                recipeType = createRecipeResponse.data.type,
                mealVariantId = mealVariantId,
            )
        }

        /**
         * Here mealType is already a string, so it is lowercased directly. Servings multiplier,
         * portion size and unit pass through from the add-meal arguments unchanged.
         */
        fun create(args: AddMealArgs, day: String, mealType: String, planType: PlanType, mealVariantId: Long?) =
            CreateMealBody(
                day = day,
                mealType = mealType.lowercase(Locale.ROOT),
                recipeId = args.recipeId,
                recipeType = args.recipeType,
                recipeName = args.recipeName,
                mealPlanType = planType.queryParameter,
                numberOfServingsMultiplier = args.numberOfServingsMultiplier,
                portionSize = args.portionSize,
                unit = args.unit,
                mealVariantId = mealVariantId,
            )

        /**
         * Rebuilds the body from stored recipe data. Scaling comes from customScale and the
         * variant id from mealVariants; when either is null, the fields derived from it are null.
         */
        fun create(
            navigationContext: NavigationContext.MealPlan,
            recipeData: NetworkRecipeData,
            planType: PlanType
        ): CreateMealBody {
            return CreateMealBody(
                day = navigationContext.day,
                mealType = navigationContext.mealType.name.lowercase(Locale.US),
                recipeId = recipeData.id,
                recipeType = recipeData.type,
                mealPlanType = planType.queryParameter,
                numberOfServingsMultiplier = if (recipeData.type != RecipeType.FOOD_ITEM.queryParameter) {
                    // Food items get no servings multiplier; every other type reads it from
                    // customScale.
                    recipeData.customScale?.numberOfServingsMultiplier
                } else {
                    null
                },
                // Ingredient-sourced items keep their size in the amount field
                portionSize = if (recipeData.source == RecipeSource.SP_INGREDIENT.nameLowerCase) {
                    recipeData.customScale?.amount
                } else {
                    // All other sources read portionSize. A null customScale leaves portion size,
                    // multiplier and unit null.
                    recipeData.customScale?.portionSize
                },
                unit = recipeData.customScale?.unit?.toNullIfBlank(),
                mealVariantId = recipeData.mealVariants?.variantId,
                recipeName = recipeData.title
            )
        }
    }
}
