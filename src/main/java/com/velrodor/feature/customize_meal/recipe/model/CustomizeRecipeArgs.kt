/*
 * Builds the parcelable argument payload for the recipe customization screen as a sealed class
 * with two variants, EditRecipeContext and CustomizeRecipeContext, which carry identical fields.
 * Each variant's companion offers three create overloads, and each overload fills exactly one
 * source: full recipe data, full meal data, or a short recipe id with an optional variant id,
 * leaving the other sources null. Because the fields match, only the concrete subtype separates
 * the two modes, so a when over this sealed class must cover both.
 */
package com.velrodor.feature.customize_meal.recipe.model

import android.os.Parcelable
import com.velrodor.base.datasource.model.meal.NetworkMealData
import com.velrodor.base.datasource.model.recipe.NetworkRecipeData
import com.velrodor.base.util.navigation.NavigationContext
import kotlinx.parcelize.Parcelize

sealed class CustomizeRecipeArgs : Parcelable {

    /**
     * These two values are abstract so each variant supplies them as constructor overrides, which
     * also puts them into the data classes' equals, hashCode and copy.
     */
    abstract val navigationContext: NavigationContext
    abstract val browsingContext: Boolean

    @Parcelize
    data class EditRecipeContext(
        val recipeData: NetworkRecipeData?,
        val mealData: NetworkMealData?,
        override val navigationContext: NavigationContext,
        override val browsingContext: Boolean,
        val shortRecipeId: Long?,
        val shortRecipeVariantId: Long?
    ) : CustomizeRecipeArgs() {
        /**
         * Overloads are told apart by their leading parameter type: NetworkRecipeData,
         * NetworkMealData or Long.
         */
        companion object {
            fun create(
                recipeData: NetworkRecipeData,
                navigationContext: NavigationContext,
                browsingContext: Boolean,
            ): EditRecipeContext {
                return EditRecipeContext(
                    recipeData = recipeData,
                    mealData = null,
                    navigationContext = navigationContext,
                    browsingContext = browsingContext,
                    shortRecipeId = null,
                    shortRecipeVariantId = null
                )
            }
            /**
             * Meal-based source; recipeData and both short ids stay null.
             */
            fun create(
                mealData: NetworkMealData,
                navigationContext: NavigationContext,
                browsingContext: Boolean,
            ): EditRecipeContext {
                return EditRecipeContext(
                    recipeData = null,
                    mealData = mealData,
                    navigationContext = navigationContext,
                    browsingContext = browsingContext,
                    shortRecipeId = null,
                    shortRecipeVariantId = null
                )
            }
            /**
             * shortRecipeId is required but shortRecipeVariantId may be null, so create(42L, null,
             * ctx, false) gives an id-only context with no variant and no recipe or meal data.
             */
            fun create(
                shortRecipeId: Long,
                shortRecipeVariantId: Long?,
                navigationContext: NavigationContext,
                browsingContext: Boolean,
            ): EditRecipeContext {
                return EditRecipeContext(
                    recipeData = null,
                    mealData = null,
                    navigationContext = navigationContext,
                    browsingContext = browsingContext,
                    shortRecipeId = shortRecipeId,
                    shortRecipeVariantId = shortRecipeVariantId
                )
            }
        }
    }

    /**
     * Holds the same fields as EditRecipeContext, so two instances of different variants are never
     * equal even with identical values.
     */
    @Parcelize
    data class CustomizeRecipeContext(
        val recipeData: NetworkRecipeData?,
        val mealData: NetworkMealData?,
        override val navigationContext: NavigationContext,
        override val browsingContext: Boolean,
        val shortRecipeId: Long?,
        val shortRecipeVariantId: Long?
    ) : CustomizeRecipeArgs() {
        companion object {
            /**
             * Recipe-based source; mealData and both short ids stay null.
             */
            fun create(
                recipeData: NetworkRecipeData,
                navigationContext: NavigationContext,
                browsingContext: Boolean
            ): CustomizeRecipeContext {
                return CustomizeRecipeContext(
                    recipeData = recipeData,
                    mealData = null,
                    navigationContext = navigationContext,
                    browsingContext = browsingContext,
                    shortRecipeId = null,
                    shortRecipeVariantId = null
                )
            }
            /**
             * Meal-based source; the other three sources stay null.
             */
            fun create(
                mealData: NetworkMealData,
                navigationContext: NavigationContext,
                browsingContext: Boolean,

            ): CustomizeRecipeContext {
                return CustomizeRecipeContext(
                    recipeData = null,
                    mealData = mealData,
                    navigationContext = navigationContext,
                    browsingContext = browsingContext,
                    shortRecipeId = null,
                    shortRecipeVariantId = null
                )
            }
            /**
             * Id-based source, mirroring the edit variant: the variant id may be null while recipe
             * and meal data are always null.
             */
            fun create(
                shortRecipeId: Long,
                shortRecipeVariantId: Long?,
                navigationContext: NavigationContext,
                browsingContext: Boolean,
            ): CustomizeRecipeContext {
                return CustomizeRecipeContext(
                    recipeData = null,
                    mealData = null,
                    navigationContext = navigationContext,
                    browsingContext = browsingContext,
                    shortRecipeId = shortRecipeId,
                    shortRecipeVariantId = shortRecipeVariantId
                )
            }
       }
    }

}
