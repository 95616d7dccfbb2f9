/*
 * Fetches a meal for editing from a meal id, using a variant id taken from whatever args the view
 * model holds at call time. Both argument kinds resolve the variant id the same way.
 */
package com.velrodor.feature.customize_meal.recipe

import com.velrodor.base.datasource.model.recipe.NetworkRecipeResponse
import com.velrodor.base.datasource.repository.RecipesRepository
import com.velrodor.feature.customize_meal.recipe.model.CustomizeRecipeArgs

import io.reactivex.Single

internal class CustomizeRecipeViewModelShowRecipeRequestCall(
    val recipesRepository: RecipesRepository,
    val model: CustomizeRecipeViewModel,
) : Function1<Long, Single<NetworkRecipeResponse>> {
    /**
     * Used as an expression, this when must cover every CustomizeRecipeArgs subtype to compile.
     * Args are read on each call, not when the object is built.
     */
    override fun invoke(mealId: Long) = when (val args = model.args) {
        is CustomizeRecipeArgs.CustomizeRecipeContext -> args.let {
            // The variant comes first from recipeData, then from mealData, then from
            // shortRecipeVariantId. For example, if recipeData is null and mealData's variant is
            // 7, the call uses 7.
            recipesRepository.getMealForEdit(
                mealId,
                it.recipeData?.mealVariants?.variantId
                    ?: it.mealData?.mealVariants?.variantId
                    ?: it.shortRecipeVariantId
            )
        }
        is CustomizeRecipeArgs.EditRecipeContext -> args.let {
            recipesRepository.getMealForEdit(
                mealId,
                it.recipeData?.mealVariants?.variantId
                    ?: it.mealData?.mealVariants?.variantId
                    ?: it.shortRecipeVariantId
            )
        }
    }
}
