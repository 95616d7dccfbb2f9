/*
 * Builds the ordered list of items for the scale-yield screen. The base class turns the
 * ingredients and recipe type into the ingredient items. This code then places an ingredients
 * header, an optional note card and those ingredient items in that order.
 */
package com.velrodor.feature.recipedetails.scalerecipeyield

import android.content.Context

import com.velrodor.R
import com.velrodor.base.datasource.model.recipe.NetworkRecipeIngredient
import com.velrodor.base.ui.delegates.mymacros.infocard.InfoCardType
import com.velrodor.base.ui.delegates.mymacros.infocard.UiInfoCard
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.feature.recipedetails.base.BaseRecipeDetailsDelegateManager

class ScaleRecipeYieldDelegateManager(
    private val appContext: Context,
) : BaseRecipeDetailsDelegateManager(
    appContext,
) {

    fun createDelegates(
        ingredients: List<NetworkRecipeIngredient>?,
        typeOfRecipe: String?,
        firstCreation: Boolean
    ): List<BaseDelegateItem> {
        // If the ingredients or the recipe type are null or empty, the result is an empty list, so
        // neither the header nor the note is shown.
        if (ingredients.isNullOrEmpty() || typeOfRecipe.isNullOrEmpty()) {
            return emptyList()
        }

        val ingredientsSection = createIngredientsSection(ingredients, typeOfRecipe)

        val delegateList: MutableList<BaseDelegateItem> = mutableListOf()
        // The header is skipped when the section is empty, but the note below can still be added
        // in that case.
        if (ingredientsSection.isNotEmpty()) {
            delegateList += createIngredientsSectionHeader()
        }

        // The scaling note is only shown after the yield has been changed
        if (!firstCreation) {
            delegateList += createRecipeScaleAttention()
        }

        delegateList += ingredientsSection

        return delegateList
    }

    /**
     * The card uses id 0 and the NORMAL type, a note title and an info icon. Its scaling warning
     * text is resolved through the application context.
     */
    private fun createRecipeScaleAttention(): UiInfoCard {
        return UiInfoCard(
            0L,
            InfoCardType.NORMAL,
            R.string.note,
            content = appContext.getString(R.string.scaling_my_alter_the_recipe_outcome),
            titleIcon = R.drawable.ic_info,
        )
    }

}
