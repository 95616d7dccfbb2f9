/*
 * Holds the arguments for opening recipe details, packed as a Parcelable so they can pass between
 * screens. Companion factories build them from four recipe shapes: an HTML span, a UI short
 * recipe, a network short recipe and a full network response. Each factory sets isItemFood when
 * the recipe's type string equals RecipeType.FOOD_ITEM.queryParameter. All but the span factory
 * set isSpProductSource when source is exactly "sp_product". Only the full-response factories keep
 * the loaded data in item.
 */
package com.velrodor.feature.recipedetails.parent.model

import android.os.Parcelable
import com.velrodor.base.datasource.model.recipe.NetworkRecipeData
import com.velrodor.base.datasource.model.recipe.NetworkRecipeResponse
import com.velrodor.base.datasource.model.recipe.RecipeType
import com.velrodor.base.datasource.model.shortrecipe.NetworkShortRecipeData
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.base.util.navigation.NavigationContext
import kotlinx.parcelize.Parcelize

/**
 * browsingContext and variantId have no defaults, so every caller must pass them, even when
 * variantId is null.
 */
@Parcelize
data class RecipeDetailsArgs(
    val navigationContext: NavigationContext,
    val recipeId: Long,
    val isItemFood: Boolean = false,
    val isSpProductSource: Boolean = false,
    val item: NetworkRecipeData? = null,
    val shouldShowActivationSnackbar: Boolean = false,
    val isMealGroupContext: Boolean = false,
    val browsingContext: Boolean,
    val variantId: Long?
) : Parcelable {

    companion object {
        /**
         * The match is exact and case-sensitive, so "SP_PRODUCT" or " sp_product" leaves
         * isSpProductSource false.
         */
        private const val SP_PRODUCT = "sp_product"

        /**
         * A span has no source or variant, so isSpProductSource stays false, variantId is null and
         * item stays null.
         */
        fun create(
            navigationContext: NavigationContext,
            recipe: RecipeDetailsFromHtmlSpan,
            isMealGroupContext: Boolean = false,
            browsingContext: Boolean
        ) = RecipeDetailsArgs(
            navigationContext,
            recipe.id,
            recipe.type == RecipeType.FOOD_ITEM.queryParameter,
            isMealGroupContext = isMealGroupContext,
            browsingContext = browsingContext,
            variantId = null
        )

        /**
         * Takes its id from itemId, not id, and its variant straight from the recipe.
         */
        fun create(
            navigationContext: NavigationContext,
            recipe: UiShortRecipe,
            isMealGroupContext: Boolean = false,
            browsingContext: Boolean
        ) = RecipeDetailsArgs(
            navigationContext,
            recipe.itemId,
            recipe.type == RecipeType.FOOD_ITEM.queryParameter,
            recipe.source == SP_PRODUCT,
            isMealGroupContext = isMealGroupContext,
            browsingContext = browsingContext,
            variantId = recipe.variantId
        )

        /**
         * variantId is null when mealVariants is absent, so callers cannot tell that apart from a
         * missing variant id.
         */
        fun create(
            navigationContext: NavigationContext,
            recipe: NetworkShortRecipeData,
            isMealGroupContext: Boolean = false,
            browsingContext: Boolean
        ) = RecipeDetailsArgs(
            navigationContext,
            recipe.id,
            recipe.type == RecipeType.FOOD_ITEM.queryParameter,
            recipe.source == SP_PRODUCT,
            isMealGroupContext = isMealGroupContext,
            browsingContext = browsingContext,
            variantId = recipe.mealVariants?.variantId
        )

        /**
         * Only this factory and the next pass recipe.data as item, so the details screen gets data
         * that is already loaded.
         */
        fun create(
            navigationContext: NavigationContext,
            recipe: NetworkRecipeResponse,
            isMealGroupContext: Boolean = false,
            browsingContext: Boolean
        ) = RecipeDetailsArgs(
            navigationContext = navigationContext,
            recipeId = recipe.data.id,
            isItemFood = recipe.data.type == RecipeType.FOOD_ITEM.queryParameter,
            isSpProductSource = recipe.data.source == SP_PRODUCT,
            shouldShowActivationSnackbar = false,
            item = recipe.data,
            isMealGroupContext = isMealGroupContext,
            browsingContext = browsingContext,
            variantId = recipe.data.mealVariants?.variantId
        )

        /**
         * Builds the same result as the overload above would when isMealGroupContext is false.
         */
        fun create(
            navigationContext: NavigationContext,
            recipe: NetworkRecipeResponse,
            browsingContext: Boolean
        ) = RecipeDetailsArgs(
            navigationContext = navigationContext,
            recipeId = recipe.data.id,
            isItemFood = recipe.data.type == RecipeType.FOOD_ITEM.queryParameter,
            isSpProductSource = recipe.data.source == SP_PRODUCT,
            shouldShowActivationSnackbar = false,
            item = recipe.data,
            isMealGroupContext = false,
            browsingContext = browsingContext,
            variantId = recipe.data.mealVariants?.variantId
        )
    }

}
