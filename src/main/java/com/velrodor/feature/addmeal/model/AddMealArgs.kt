/*
 * Builds the Parcelable arguments for adding a recipe or a meal group as a meal, through one of
 * three factories: from a network recipe, a short UI recipe or a meal group. Each factory copies
 * the id, name and image and passes the given AddRecipeContext through unchanged, and only the
 * network factory fills the scaling fields.
 */
package com.velrodor.feature.addmeal.model

import android.os.Parcelable
import com.velrodor.base.datasource.model.recipe.NetworkRecipeData
import com.velrodor.base.datasource.model.recipe.RecipeSource
import com.velrodor.base.ui.delegates.group.UiMealGroup
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.base.util.navigation.AddRecipeContext
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddMealArgs(
    val recipeId: Long,
    val recipeType: String,
    val recipeName: String,
    val imageUrl: String?,
    val numberOfServingsMultiplier: Float? = null,
    val portionSize: Float? = null,
    val unit: String? = null,
    val isMealGroup: Boolean = false,
    val addRecipeContext: AddRecipeContext,
    val mealVariantId: Long?,
) : Parcelable {
    companion object {
        /**
         * All scaling values are read from customScale, so when it is null the multiplier, portion
         * size and unit all stay null, and mealVariantId is null when mealVariants is null.
         */
        fun create(recipe: NetworkRecipeData, addRecipeContext: AddRecipeContext) =
            AddMealArgs(
                recipeId = recipe.id,
                recipeType = recipe.type,
                recipeName = recipe.title,
                imageUrl = recipe.thumb,
                numberOfServingsMultiplier = recipe.customScale?.numberOfServingsMultiplier,
                // Single ingredients carry their quantity as an amount rather than a portion size
                portionSize = if (recipe.source == RecipeSource.SP_INGREDIENT.nameLowerCase) {
                    recipe.customScale?.amount
                } else {
                    recipe.customScale?.portionSize
                },
                unit = recipe.customScale?.unit,
                mealVariantId = recipe.mealVariants?.variantId,
                addRecipeContext = addRecipeContext
            )

        /**
         * Leaves the multiplier, portion size and unit at their null defaults and isMealGroup
         * false, so no scaling is carried.
         */
        fun create(recipe: UiShortRecipe, addRecipeContext: AddRecipeContext) = AddMealArgs(
            recipeId = recipe.itemId,
            recipeType = recipe.type,
            recipeName = recipe.title,
            imageUrl = recipe.thumbnail,
            addRecipeContext = addRecipeContext,
            mealVariantId = recipe.variantId
        )

        /**
         * Only isMealGroup set to true marks this as a group; no recipe type or variant is
         * carried.
         */
        fun create(group: UiMealGroup, addRecipeContext: AddRecipeContext) = AddMealArgs(
            recipeId = group.itemId,
            recipeType = "",
            recipeName = group.name,
            imageUrl = group.image,
            isMealGroup = true,
            addRecipeContext = addRecipeContext,
            mealVariantId = null
        )
    }
}
