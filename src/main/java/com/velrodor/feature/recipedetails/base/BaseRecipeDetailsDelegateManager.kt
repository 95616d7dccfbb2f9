/*
 * Turns network meal and recipe models into the list items of a recipe details screen. These items
 * cover base data with an optional variant chooser, total time, summary, grouped ingredients and
 * instructions, freezing and storage notes, nutrition rows, a tips button, ratings and reviews.
 * Each create method stands alone and keeps no state. The only shared value is the application
 * context, used to resolve nutrition labels. The caller picks which items to build and in what
 * order; methods whose source data is missing return null or an empty list, so the caller can
 * leave that part out.
 */
package com.velrodor.feature.recipedetails.base

import android.content.Context
import com.velrodor.R
import com.velrodor.base.datasource.model.ingredient.Nutri
import com.velrodor.base.datasource.model.meal.NetworkMealData
import com.velrodor.base.datasource.model.recipe.NetworkAvailableMealVariant
import com.velrodor.base.datasource.model.recipe.NetworkFraction
import com.velrodor.base.datasource.model.recipe.NetworkMealVariant
import com.velrodor.base.datasource.model.recipe.NetworkRecipeCustomFields
import com.velrodor.base.datasource.model.recipe.NetworkRecipeData
import com.velrodor.base.datasource.model.recipe.NetworkRecipeIngredient
import com.velrodor.base.datasource.model.recipe.NetworkRecipeInstruction
import com.velrodor.base.datasource.model.recipe.RecipeType
import com.velrodor.base.datasource.model.recipe_reviews.MealRate
import com.velrodor.base.datasource.model.recipe_reviews.NetworkReviews
import com.velrodor.base.datasource.model.recipe_reviews.RatingDistribution
import com.velrodor.base.extension.formatWithTheGramUnit
import com.velrodor.base.extension.toTitleCase
import com.velrodor.base.ui.delegates.baserecipedata.UiBaseRecipeData
import com.velrodor.base.ui.delegates.button.ButtonType
import com.velrodor.base.ui.delegates.button.UiButton
import com.velrodor.base.ui.delegates.ingredients.Ingredient
import com.velrodor.base.ui.delegates.ingredients.UiIngredientEntry
import com.velrodor.base.ui.delegates.ingredients.UiInternalSectionHeader
import com.velrodor.base.ui.delegates.instructions.UiInstruction
import com.velrodor.base.ui.delegates.mealdetailsnutrition.UiMealDetailsNutrition
import com.velrodor.base.ui.delegates.recipe_ratings.UiRecipeRatings
import com.velrodor.base.ui.delegates.recipe_reviews.RecipeReviewDelegate
import com.velrodor.base.ui.delegates.recipe_reviews.UiRecipeReview
import com.velrodor.base.ui.delegates.recipe_reviews.UiRecipeReviews
import com.velrodor.base.ui.delegates.recipesummary.UiRecipeSummary
import com.velrodor.base.ui.delegates.sectionheader.UiSectionHeader
import com.velrodor.base.ui.delegates.totaltime.UiTotalTime
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.base.ui.view.variantchooser.UiVariantChooser
import kotlin.math.roundToInt

/**
 * Holds only the application context, which is read by createNutritionFacts to load label strings;
 * being open, the class can be subclassed to add or change builders.
 */
open class BaseRecipeDetailsDelegateManager(private val appContext: Context) {

    /**
     * Adapts a meal to the shared private builder. Servings resolve as
     * customScale.calculatedServings, then customScale.servings, then defaultServings; for
     * example, a null calculated value and 2.0 servings give 2.0. Null flags become false and null
     * strings become empty. Unit and amount come only from customScale here, with no fallback to
     * scaling base values.
     */
    fun createBaseRecipeData(
        meal: NetworkMealData,
        currentMealVariant: NetworkAvailableMealVariant?,
        showVariantChooser: Boolean,
        basicVariant: NetworkAvailableMealVariant?,
        hideVariantChooserButton: Boolean = false,
    ) = createBaseRecipeData(
        imageUrl = meal.image,
        title = meal.title,
        servings = meal.customScale.calculatedServings ?: meal.customScale.servings ?: meal.defaultServings,
        servingsSize = meal.servingSize.orEmpty(),
        recipeScalingIsAvailable = meal.scaling.scalable ?: false,
        recipeType = meal.type,
        nutri = meal.nutri,
        isFavorite = meal.isFavourite ?: false,
        source = meal.source.orEmpty(),
        unit = meal.customScale.unit.orEmpty(),
        availableUnits = meal.scaling.availableUnits.orEmpty(),
        amount = meal.customScale.amount,
        fractions = meal.scaling.availableFractions,
        mealVariant = meal.mealVariants,
        currentMealVariant = currentMealVariant,
        showVariantView = showVariantChooser,
        basicVariant = basicVariant,
        hideVariantChooserButton = hideVariantChooserButton,
        isCustomized = meal.isCustomized ?: false,
        isEditable = meal.editable ?: false,
        blurHash = meal.blurHash,
    )

    /**
     * Recipe variant of the adapter. Here customScale and scaling may themselves be null. Unit
     * falls back from customScale.unit to scaling.baseUnit and then to an empty string. Amount
     * falls back to scaling.baseAmount and may still end up null.
     */
    fun createBaseRecipeData(
        recipe: NetworkRecipeData,
        currentMealVariant: NetworkAvailableMealVariant?,
        showVariantChooser: Boolean,
        basicVariant: NetworkAvailableMealVariant?,
        hideVariantChooserButton: Boolean = false,
    ) = createBaseRecipeData(
        imageUrl = recipe.image,
        title = recipe.title,
        servings = recipe.customScale?.calculatedServings
            ?: recipe.customScale?.servings
            ?: recipe.servings,
        servingsSize = recipe.servingSize.orEmpty(),
        recipeScalingIsAvailable = recipe.scaling?.scalable ?: false,
        recipeType = recipe.type,
        nutri = recipe.nutri,
        isFavorite = recipe.isFavourite ?: false,
        source = recipe.source.orEmpty(),
        unit = recipe.customScale?.unit ?: recipe.scaling?.baseUnit.orEmpty(),
        availableUnits = recipe.scaling?.availableUnits.orEmpty(),
        amount = recipe.customScale?.amount ?: recipe.scaling?.baseAmount,
        fractions = recipe.scaling?.availableFractions,
        mealVariant = recipe.mealVariants,
        currentMealVariant = currentMealVariant,
        showVariantView = showVariantChooser,
        basicVariant = basicVariant,
        hideVariantChooserButton = hideVariantChooserButton,
        isCustomized = recipe.isCustomized ?: false,
        isEditable = recipe.editable ?: false,
        blurHash = recipe.blurHash,
    )

    /**
     * Common builder for both overloads. Calories are rounded to the nearest whole number (312.6
     * becomes 313), and missing nutrition values become 0. Fractions turn into a map keyed by
     * unicodeName, where a repeated name keeps the last value. The variant chooser may be null;
     * see createUiVariantChooser.
     */
    private fun createBaseRecipeData(
        imageUrl: String?,
        title: String?,
        servings: Float,
        servingsSize: String,
        recipeScalingIsAvailable: Boolean,
        recipeType: String?,
        nutri: Nutri?,
        isFavorite: Boolean,
        source: String,
        unit: String,
        availableUnits: List<String>,
        amount: Float?,
        fractions: List<NetworkFraction>?,
        mealVariant: NetworkMealVariant?,
        currentMealVariant: NetworkAvailableMealVariant?,
        showVariantView: Boolean,
        basicVariant: NetworkAvailableMealVariant?,
        hideVariantChooserButton: Boolean,
        isCustomized: Boolean,
        isEditable: Boolean,
        blurHash: String?,
    ) = UiBaseRecipeData(
        itemId = 0,
        imageUrl = imageUrl,
        title = title.orEmpty(),
        servings = servings,
        servingsSize = servingsSize,
        recipeScalingIsAvailable = recipeScalingIsAvailable,
        calories = nutri?.calories?.roundToInt() ?: 0,
        netCarbs = nutri?.netCarbs ?: 0F,
        fat = nutri?.fat ?: 0F,
        protein = nutri?.protein ?: 0F,
        isFavorite = isFavorite,
        favouriteStatusChangeInProgress = false,
        source = source,
        unit = unit,
        availableUnits = availableUnits,
        recipeType = recipeType.orEmpty(),
        amount = amount,
        fractions = fractions?.associate { it.unicodeName to it.value },
        uiVariantChooser = createUiVariantChooser(
            mealVariant = mealVariant,
            currentMealVariant = currentMealVariant,
            showView = showVariantView,
            basicVariant = basicVariant,
            hideVariantChooserButton = hideVariantChooserButton,
        ),
        isCustomized = isCustomized,
        isEditable = isEditable,
        blurHash = blurHash,
    )

    /**
     * Prep and cook times pass through unchanged, even when null.
     */
    fun createTotalTime(prepTime: Int?, cookTime: Int?, totalTime: Int?) =
        when {
            // A null or zero total hides the item even if prep or cook time is set, for example
            // prep 10, cook 20, total 0.
            totalTime == null || totalTime == 0 -> null
            else -> UiTotalTime(
                itemId = 0,
                prepTime = prepTime,
                cookTime = cookTime,
                totalTime = totalTime,
            )
        }

    /**
     * Only null suppresses the summary; an empty string still produces an item.
     */
    fun createRecipeSummary(summary: String?) =
        when (summary != null) {
            true -> UiRecipeSummary(0, summary)
            false -> null
        }

    /**
     * Header with fixed itemId 0 and the ingredients title.
     */
    fun createIngredientsSectionHeader() =
        UiSectionHeader(
            itemId = 0,
            titleRes = R.string.ingredients,
        )

    /**
     * Returns the ingredient items grouped by heading. Each group gives an optional internal
     * header followed by one entry item that holds all of that group's ingredients.
     */
    fun createIngredientsSection(ingredients: List<NetworkRecipeIngredient>, recipeType: String): List<BaseDelegateItem> {
        // A food item with fewer than two ingredients gets no section at all, so a
        // single-ingredient food item shows nothing here; an empty list also gives nothing.
        if (recipeType == RecipeType.FOOD_ITEM.queryParameter && ingredients.count() < 2) {
            return emptyList()
        }

        // groupBy keeps headings in order of first appearance and keeps ingredient order within
        // each group. Every ingredient with a null heading joins one group, even if those
        // ingredients are not next to each other.
        return ingredients.groupBy {
            it.heading
        }.entries.flatMapIndexed { index, groupedIngredients ->
            buildList<BaseDelegateItem> {
                // If there is a heading if type != null, else the ingredients belong to the default list
                if (groupedIngredients.key != null) {
                    // The group's position serves as the itemId for both its header and its entry,
                    // so the two items of one group share an id. The key was checked non-null just
                    // above; the !! is there because a map entry key is not smart-cast.
                    add(UiInternalSectionHeader(itemId = index.toLong(), title = groupedIngredients.key!!))
                }

                // Added for every group, with or without a heading, after the header when there is
                // one.
                add(
                    UiIngredientEntry(
                        itemId = index.toLong(),
                        ingredients = groupedIngredients.value.map { Ingredient.create(it) },
                    ),
                )
            }
        }
    }

    /**
     * Header with fixed itemId 1 and the instructions title.
     */
    fun createInstructionsSectionHeader() =
        UiSectionHeader(
            itemId = 1,
            titleRes = R.string.instructions,
        )

    /**
     * Groups instructions by heading the same way as ingredients, but with no food-item exception;
     * an empty list yields no items.
     */
    fun createInstructionsSection(instructions: List<NetworkRecipeInstruction>) =
        instructions.groupBy {
            it.heading
        }.entries.flatMapIndexed { index, groupedInstructions ->
            buildList<BaseDelegateItem> {
                // If there is a heading if type != null, else the instructions belong to the default list
                if (groupedInstructions.key != null) {
                    // Group ids are offset by 20, so the first group is 20, the second 21, and so
                    // on.
                    add(
                        UiInternalSectionHeader(
                            itemId = 20 + index.toLong(),
                            title = groupedInstructions.key!!,
                        ),
                    )
                }

                // Keeps only each instruction's content string, in source order, with step numbers
                // shown.
                add(
                    UiInstruction(
                        itemId = 20 + index.toLong(),
                        instructions = groupedInstructions.value.map { instruction -> instruction.content },
                        numberOfInstructionIsVisible = true,
                    ),
                )
            }
        }

    /**
     * Header with fixed itemId 2 and the freezing instructions title.
     */
    fun createFreezingInstructionsHeader(): UiSectionHeader = UiSectionHeader(
        itemId = 2,
        titleRes = R.string.freezing_instructions,
    )

    /**
     * Reads the freezing note, which is absent when customFields is null.
     */
    fun createFreezingInstructions(customFields: NetworkRecipeCustomFields?): UiInstruction? {
        val freezingInstruction = customFields?.freezingInstruction
        // Returns null when there is no note. Otherwise it returns a one-entry instruction item
        // with fixed id 999 and numbering hidden, since there is only one line.
        return freezingInstruction?.let {
            UiInstruction(
                itemId = 999,
                instructions = listOf(freezingInstruction),
                numberOfInstructionIsVisible = false,
            )
        }
    }

    /**
     * Header with fixed itemId 3 and the storage instructions title.
     */
    fun createStorageInstructionsHeader(): UiSectionHeader = UiSectionHeader(
        itemId = 3,
        titleRes = R.string.storage_instructions,
    )

    /**
     * Mirrors createFreezingInstructions for the storage note.
     */
    fun createStorageInstructions(customFields: NetworkRecipeCustomFields?): UiInstruction? {
        val storageInstructionsInstruction = customFields?.storageInstruction
        // Null when there is no note; otherwise a single unnumbered instruction with fixed id 998.
        return storageInstructionsInstruction?.let {
            UiInstruction(
                itemId = 998,
                instructions = listOf(storageInstructionsInstruction),
                numberOfInstructionIsVisible = false,
            )
        }
    }

    /**
     * Header with fixed itemId 4 and the nutrition facts title.
     */
    fun createNutritionFactsHeader() = UiSectionHeader(
        itemId = 4,
        titleRes = R.string.nutrition_facts,
    )

    /**
     * Always returns seven rows, showing "0" or a zero gram amount for missing values. Net carbs,
     * protein and fiber rows have a transparent background, so the rows alternate.
     */
    fun createNutritionFacts(nutri: Nutri?): List<BaseDelegateItem> {
        // Each label is loaded from resources through appContext and converted to title case.
        // Calories are rounded to a whole number with no unit. Every other value goes through
        // formatWithTheGramUnit. Only the first row gets a top margin.
        return listOf(
            UiMealDetailsNutrition(
                itemId = 0,
                name = appContext.getString(R.string.calories).toTitleCase(),
                value = nutri?.calories?.let { it.roundToInt().toString() } ?: "0",
                image = R.drawable.ic_calories,
                hasTransparentBackground = false,
                marginTop = R.dimen.margin_6,
            ),
            UiMealDetailsNutrition(
                itemId = 1,
                name = appContext.getString(R.string.net_carbs).toTitleCase(),
                value = (nutri?.netCarbs ?: 0f).formatWithTheGramUnit(),
                image = R.drawable.ic_carbs,
                hasTransparentBackground = true,
            ),
            UiMealDetailsNutrition(
                itemId = 2,
                name = appContext.getString(R.string.fat).toTitleCase(),
                value = (nutri?.fat ?: 0f).formatWithTheGramUnit(),
                image = R.drawable.ic_fat,
                hasTransparentBackground = false,
            ),
            UiMealDetailsNutrition(
                itemId = 3,
                name = appContext.getString(R.string.protein).toTitleCase(),
                value = (nutri?.protein ?: 0f).formatWithTheGramUnit(),
                image = R.drawable.ic_protein,
                hasTransparentBackground = true,
            ),
            UiMealDetailsNutrition(
                itemId = 4,
                name = appContext.getString(R.string.total_carbs).toTitleCase(),
                value = (nutri?.totalCarbs ?: 0f).formatWithTheGramUnit(),
                image = R.drawable.ic_carbs,
                hasTransparentBackground = false,
            ),
            UiMealDetailsNutrition(
                itemId = 5,
                name = appContext.getString(R.string.fiber).toTitleCase(),
                value = (nutri?.fiber ?: 0f).formatWithTheGramUnit(),
                image = R.drawable.ic_fiber,
                hasTransparentBackground = true,
            ),
            UiMealDetailsNutrition(
                itemId = 6,
                name = appContext.getString(R.string.sugar).toTitleCase(),
                value = (nutri?.sugar ?: 0f).formatWithTheGramUnit(),
                image = R.drawable.ic_sugar,
                hasTransparentBackground = false,
            ),
        )
    }

    /**
     * Only whether blogLink is present matters. The link value itself is not stored on the button,
     * so opening it has to be handled by whoever reacts to the button type.
     */
    fun createButtonOfTipsForThisRecipe(blogLink: String?): UiButton? {
        return blogLink?.let {
            UiButton(
                itemId = 0,
                buttonType = ButtonType.VIEW_TIPS_FOR_THIS_RECIPE,
            )
        }
    }

    /**
     * Header with fixed itemId 4 and the ratings and reviews title.
     */
    fun createRatingsAndReviewsHeader() =
        UiSectionHeader(
            itemId = 4,
            titleRes = R.string.ratings_and_reviews,
        )

    /**
     * Fills one percentage per star level from 5 down to 1, each found by findStarPercentage. The
     * leave-review button always starts hidden.
     */
    fun createRecipeRatings(ratings: MealRate): UiRecipeRatings {
        return UiRecipeRatings(
            itemId = 0,
            totalRatings = ratings.numberOfRates,
            averageRatings = ratings.average,
            fiveStarsPercent = findStarPercentage(ratings.ratingDistribution, 5),
            fourStarsPercent = findStarPercentage(ratings.ratingDistribution, 4),
            threeStarsPercent = findStarPercentage(ratings.ratingDistribution, 3),
            twoStarsPercent = findStarPercentage(ratings.ratingDistribution, 2),
            oneStarPercent = findStarPercentage(ratings.ratingDistribution, 1),
            leaveReviewButtonIsVisible = false,
        )
    }

    /**
     * Maps each review one to one, keeping order. Null content becomes an empty string, a null
     * belongsToUser becomes false, and thread is always 0.
     */
    fun createRecipeReviews(comments: List<NetworkReviews>): UiRecipeReviews {
        return UiRecipeReviews(
            itemId = 0,
            reviews = comments.map {
                // A review counts as awaiting moderation exactly when commentApproved is false.
                UiRecipeReview(
                    itemId = it.commentId,
                    name = it.authorName,
                    date = it.commentDate,
                    rating = it.commentRating,
                    content = it.commentContent.orEmpty(),
                    recipeReviewType = RecipeReviewDelegate.RecipeReviewType.RECIPE_DETAILS,
                    thread = 0,
                    isAwaitingModeration = it.commentApproved.not(),
                    parentCommentId = it.commentParentId,
                    belongsToUser = it.belongsToUser ?: false,
                )
            },
        )
    }

    /**
     * Builds the chooser only when the caller asks for it and the meal has a variant id.
     */
    private fun createUiVariantChooser(
        mealVariant: NetworkMealVariant?,
        currentMealVariant: NetworkAvailableMealVariant?,
        showView: Boolean,
        basicVariant: NetworkAvailableMealVariant?,
        hideVariantChooserButton: Boolean,
    ): UiVariantChooser? {
        // For example, showView true with a null variantId gives no chooser. After this check,
        // mealVariant is smart-cast to non-null, so available is read directly.
        if (!showView || mealVariant?.variantId == null) return null
        return UiVariantChooser(
            variants = mealVariant.available,
            currentVariant = currentMealVariant,
            basicVariant = basicVariant,
            hideVariantChooserButton = hideVariantChooserButton,
        )
    }

    /**
     * Finds the percentage for one star level in the distribution.
     */
    private fun findStarPercentage(ratings: List<RatingDistribution>, startToFind: Int): Int {
        // find takes the first entry whose star matches, so later duplicates are ignored. The
        // percentage is converted with toInt, and a missing star or a null percentage yields 0.
        return ratings.find {
            it.star == startToFind
        }?.percentage?.toInt() ?: 0
    }
}
