/*
 * Request body for pre-filling a week's meal plan with one recipe on a selected date, serialized
 * by Gson under snake_case keys. The companion's create assembles it from ChooseRecipeArgs, a
 * UiShortRecipe and a PlanType.
 */
package com.velrodor.base.datasource.model.mealplan

import com.google.gson.annotations.SerializedName
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.feature.chooserecipe.parent.model.ChooseRecipeArgs
import com.velrodor.feature.mealplan.model.PlanType

data class PreFillWeekMealBody(
    @SerializedName("plan_type")
    val planType: String,
    @SerializedName("recipe_id")
    val recipeId: Long,
    @SerializedName("recipe_type")
    val recipeType: String,
    @SerializedName("recipe_name")
    val recipeName: String,
    @SerializedName("selected_date")
    val selectedDate: String
) {

    companion object {
        /**
         * The plan type is sent as its queryParameter string, recipeId comes from itemId, and the
         * date is copied as-is from args.day.
         */
        fun create(
            args: ChooseRecipeArgs,
            recipe: UiShortRecipe,
            planType: PlanType
        ): PreFillWeekMealBody {
            return PreFillWeekMealBody(
                planType = planType.queryParameter,
                recipeId = recipe.itemId,
                recipeType = recipe.type,
                recipeName = recipe.title,
                selectedDate = args.day
            )
        }
    }
}
