/*
 * Wraps the meal-week payload found under "data" in the meal-week response and supplies a
 * placeholder for when no meal week is available.
 */
package com.velrodor.base.datasource.model.mealweek

import com.velrodor.base.datasource.model.recipedetails.network.NetworkRecipeDetails

/**
 * Response of GET meal-week: the suggested meal of the week under "data".
 */
data class NetworkMealWeekResponse(
    val data: NetworkMealWeek
) {
    /**
     * The placeholder fills every nullable field with null and every non-null String with "",
     * because the constructors require them. The nested recipe also gets id -1, so a check on
     * either id finds the placeholder.
     */
    companion object {
        /**
         * Stands in for a failed or missing meal week. Its id is -1, which the recipes page reads
         * as "no meal week" and then shows no meal-week card.
         */
        fun empty() = NetworkMealWeekResponse(
            NetworkMealWeek(
                id = -1L,
                userId = null,
                userType = null,
                mealPlanId = null,
                mealType = "",
                mealDate = "",
                leftover = null,
                status = null,
                recipe = NetworkRecipeDetails(
                    id = -1L,
                    title = "",
                    thumb = null,
                    image = null,
                    type = "",
                    summary = null,
                    prepTime = null,
                    cookTime = null,
                    totalTime = null,
                    servingsUnit = null,
                    servingSize = null,
                    servings = null,
                    instructions = null,
                    blogLink = null,
                    notes = null,
                    disablePopup = null,
                    nutri = null,
                    mealPreparation = null,
                    ingredients = null,
                    customFields = null,
                    createdAt = null,
                    updatedAt = null,
                    category = null,
                    status = null,
                    editable = null,
                    disabledSubWyRecipes = null,
                    disabledSubCustomRecipes = null,
                    isFavourite = null,
                    source = "",
                    isCustomized = null,
                    mealVariants = null,
                    blurHash = null
                )
            )
        )
    }
}
