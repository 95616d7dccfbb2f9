/*
 * Turns one NetworkRecipeData into the ordered list items of a recipe detail screen, using section
 * builders inherited from BaseRecipeDetailsDelegateManager. createDelegates appends sections in a
 * fixed order: base recipe data, a meal options item, summary, total time, ingredients,
 * instructions, freezing and storage instructions, nutrition facts, a tips button, and ratings
 * with reviews. The ratings and reviews section appears only for recipes whose source is
 * WordPress. Optional sections are skipped when their builder returns null or an empty list, and
 * their headers are added only together with their content.
 */
package com.velrodor.feature.recipedetails.parent

import android.content.Context
import com.velrodor.base.datasource.model.recipe.NetworkAvailableMealVariant
import com.velrodor.base.datasource.model.recipe.NetworkRecipeData
import com.velrodor.base.datasource.model.recipe_reviews.MealRate
import com.velrodor.base.ui.delegates.mealoptions.UiMealOptions
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.feature.recipedetails.base.BaseRecipeDetailsDelegateManager

class RecipeDetailsDelegateManager(
    appContext: Context
) : BaseRecipeDetailsDelegateManager(appContext) {

    fun createDelegates(
        recipe: NetworkRecipeData,
        currentVariant: NetworkAvailableMealVariant?,
        basicVariant: NetworkAvailableMealVariant?,
        showVariantChooser: Boolean
    ): List<BaseDelegateItem> {
        // Ingredients and instructions are built first so that their emptiness can decide later
        // whether their headers are added, and null lists become empty ones.
        val ingredients = createIngredientsSection(
            ingredients = recipe.ingredients.orEmpty(),
            recipeType = recipe.type
        )

        val instructions = createInstructionsSection(
            instructions = recipe.instructions.orEmpty()
        )

        val comments = recipe.comments.orEmpty()

        val recipeDelegates = mutableListOf<BaseDelegateItem>()

        // This screen always passes hideVariantChooserButton as true.
        recipeDelegates += createBaseRecipeData(
            recipe = recipe,
            currentMealVariant = currentVariant,
            showVariantChooser = showVariantChooser,
            basicVariant = basicVariant,
            hideVariantChooserButton = true
        )

        // isSuggested is true only when isCustomizable is exactly true, so null counts as false.
        val isSuggested = recipe.isCustomizable == true
        val isCustomRecipe = recipe.source == "custom"
        // Both branches use the same fixed itemId and no leftover action. Only the editable branch
        // sets customMeal and may hide customize for custom recipes.
        if (recipe.editable == true) {
            // For example, an editable recipe with source "custom" and isCustomizable true gets
            // showCustomizeOption false and showEditOption true.
            recipeDelegates += UiMealOptions(
                itemId = 1000L,
                leftoverActionType = null,
                customMeal = true,
                showCustomizeOption = isSuggested && !isCustomRecipe,
                showOnlyCustomize = false,
                showEditOption = isCustomRecipe,
                showChangeDateOption = false,
                isCustomizeEnabled = false
            )
        } else {
            val allowToSearch = recipe.isCustomizable ?: false
            val suggested = if (isCustomRecipe) {
                recipe.isCustomizable != true && recipe.editable == true
            } else false
            val disableToday = recipe.isCustomizable == false &&
                    recipe.editable == true &&
                    recipe.isCustomized == false
            // Unlike the editable branch, this one sets showOnlyCustomize to true and leaves
            // customMeal to the UiMealOptions default.
            recipeDelegates += UiMealOptions(
                itemId = 1000L,
                leftoverActionType = null,
                showCustomizeOption = allowToSearch,
                showOnlyCustomize = true,
                showEditOption = suggested,
                showChangeDateOption = false,
                isCustomizeEnabled = disableToday
            )
        }

        // A null result from the summary builder adds nothing.
        createRecipeSummary(
            summary = recipe.summary
        )?.also { recipeDelegates.add(it) }

        // The three time values go to one builder, and a null result skips the row.
        createTotalTime(
            prepTime = recipe.prepTime,
            cookTime = recipe.cookTime,
            totalTime = recipe.totalTime
        )?.also { recipeDelegates.add(it) }

        // Empty sections add neither a header nor items.
        if (ingredients.isNotEmpty()) {
            recipeDelegates += createIngredientsSectionHeader()
            recipeDelegates += ingredients
        }

        if (instructions.isNotEmpty()) {
            recipeDelegates += createInstructionsSectionHeader()
            recipeDelegates += instructions
        }

        // Freezing and storage text both come from customFields, and each header is added only
        // when its builder returns a value.
        createFreezingInstructions(
            customFields = recipe.customFields
        )?.let {
            recipeDelegates += createFreezingInstructionsHeader()
            recipeDelegates += it
        }

        createStorageInstructions(
            customFields = recipe.customFields
        )?.let {
            recipeDelegates += createStorageInstructionsHeader()
            recipeDelegates += it
        }

        // The nutrition header and facts are added without a check, unlike the optional sections
        // above.
        recipeDelegates += createNutritionFactsHeader()
        recipeDelegates += createNutritionFacts(
            nutri = recipe.nutri
        )

        createButtonOfTipsForThisRecipe(
            blogLink = recipe.blogLink
        )?.also { recipeDelegates.add(it) }

        // Lowercasing makes "WordPress" or "WORDPRESS" match, while a null source gives false.
        val isWordpressRecipe = recipe.source?.lowercase() == "wordpress"

        if (isWordpressRecipe) {
            recipeDelegates += createRatingsAndReviewsHeader()

            // If rates are missing, a zero average with no ratings is shown so the ratings block
            // still appears.
            recipe.rates?.let {
                recipeDelegates += createRecipeRatings(it)
            } ?: run {
                val defaultMealRate = MealRate(
                    average = 0.0f,
                    numberOfRates = 0,
                    ratingDistribution = listOf()
                )
                recipeDelegates += createRecipeRatings(defaultMealRate)
            }
            // comments was made non-null earlier, so the reviews builder gets an empty list when
            // the recipe has no comments.
            recipeDelegates += createRecipeReviews(comments)
        }

        return recipeDelegates
    }
}
