/*
 * Builds the ordered list of display items for one meal's details screen from a network meal
 * record, the screen arguments and the current and basic variants. createDelegates is the only
 * public entry point. It gathers the items in a fixed order, mostly through helpers inherited from
 * BaseRecipeDetailsDelegateManager, and appends the meal-prep block only when at least one meal
 * description still has text after its HTML tags are stripped. The application context is kept so
 * the meal-prep headers can load their localized titles.
 */
package com.velrodor.feature.recipedetails.mealdetails

import android.content.Context
import com.velrodor.R
import com.velrodor.base.datasource.model.common.network.NetworkPreparation
import com.velrodor.base.datasource.model.meal.NetworkMealData
import com.velrodor.base.datasource.model.recipe.NetworkAvailableMealVariant
import com.velrodor.base.datasource.model.recipe_reviews.MealRate
import com.velrodor.base.extension.clearHtmlTags
import com.velrodor.base.ui.delegates.button.ButtonType
import com.velrodor.base.ui.delegates.button.UiButton
import com.velrodor.base.ui.delegates.ingredients.UiInternalSectionHeader
import com.velrodor.base.ui.delegates.meal_prep_section.UiMealPrepSection
import com.velrodor.base.ui.delegates.mealoptions.UiMealOptions
import com.velrodor.base.ui.delegates.sectionheader.UiSectionHeader
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.base.util.html.HtmlParser
import com.velrodor.feature.recipedetails.base.BaseRecipeDetailsDelegateManager
import com.velrodor.feature.recipedetails.mealdetails.model.MealDetailsArgs

class MealDetailsDelegateManager(
    private val appContext: Context,
) : BaseRecipeDetailsDelegateManager(appContext) {

    /**
     * Returns a fresh read-only list in this fixed order: base data, options, summary, time,
     * ingredients, instructions, freezing, storage, meal prep, nutrition, tips, then ratings and
     * reviews.
     */
    fun createDelegates(
        mealDetails: NetworkMealData,
        args : MealDetailsArgs,
        currentVariant : NetworkAvailableMealVariant?,
        basicVariant: NetworkAvailableMealVariant?
    ): List<BaseDelegateItem> {
        // Ingredients and instructions are built before the list so their emptiness can decide
        // whether their headers are added.
        val ingredients =
            createIngredientsSection(mealDetails.ingredients, mealDetails.type)
        val instructions = createInstructionsSection(mealDetails.instructions)
        // A null comments list becomes empty, so the reviews item can still be created.
        val reviews = mealDetails.comments.orEmpty()

        val delegates = mutableListOf<BaseDelegateItem>().apply {
            add(createBaseRecipeData(mealDetails, currentVariant, true, basicVariant))
            add(
                createMealOptions(
                    args,
                    mealDetails.isCustomizable ?: false,
                    (mealDetails.isCustomizable == false && mealDetails.editable == false && mealDetails.isCustomized == false)
                )
            )
            // A null from these builders means nothing is added.
            createRecipeSummary(mealDetails.summary)?.let(::add)
            createTotalTime(mealDetails.prepTime, mealDetails.cookTime, mealDetails.totalTime)?.let(
                ::add
            )
            // The header is added only for a non-empty section, while addAll on an empty list adds
            // nothing.
            if (ingredients.isNotEmpty()) {
                add(createIngredientsSectionHeader())
            }
            addAll(ingredients)
            if (instructions.isNotEmpty()) {
                add(createInstructionsSectionHeader())
            }
            addAll(instructions)
            // The header and its body are added together, and only when a body exists.
            createFreezingInstructions(mealDetails.customFields)?.let {
                add(createFreezingInstructionsHeader())
                add(it)
            }
            createStorageInstructions(mealDetails.customFields)?.let {
                add(createStorageInstructionsHeader())
                add(it)
            }
            // The header, per-meal entries and button stay out unless some description has visible
            // text. This keeps an empty section from showing.
            if (mealPrepExists(mealDetails.mealPreparation)) {
                add(createMealPrepHeader())
                addAll(createMealPrepSection(mealDetails.mealPreparation))
                add(createAllMealPrepOptionsForThisWeekButton())
            }
            // The nutrition header and facts are added whatever the data holds.
            add(createNutritionFactsHeader())
            addAll(createNutritionFacts(mealDetails.nutri))
            createButtonOfTipsForThisRecipe(mealDetails.blogLink)?.let {
                add(it)
            }
            // The match ignores case, so "WordPress" also qualifies. A null source skips ratings
            // and reviews.
            if (mealDetails.source?.lowercase() == "wordpress") {
                add(createRatingsAndReviewsHeader())
                if (mealDetails.rates != null) {
                    add(createRecipeRatings(mealDetails.rates))
                } else {
                    add(
                        createRecipeRatings(
                            MealRate(
                                0f,
                                0,
                                emptyList()
                            )
                        )
                    )
                }
                add(createRecipeReviews(reviews))
            }
        }
        return delegates.toList()
    }

    /**
     * Edit is offered only for source "custom" (exact, case-sensitive) when the meal is not
     * customizable and the arguments mark it editable.
     */
    private fun createMealOptions(
        args : MealDetailsArgs,
        isCustomizable : Boolean,
        isCustomizeEnabled : Boolean
    ) = UiMealOptions(
        itemId = 0,
        leftoverActionType = args.leftoverActionType,
        showCustomizeOption = isCustomizable,
        showOnlyCustomize = false,
        showEditOption = args.source == "custom" && !isCustomizable && args.editable,
        showChangeDateOption = true,
        isCustomizeEnabled = isCustomizeEnabled
    )

    /**
     * Also false for a null preparation, because the safe calls give null and isNullOrBlank treats
     * null as blank.
     */
    private fun mealPrepExists(
        mealPrep: NetworkPreparation?
    ): Boolean {
        return breakfastDescriptionExist(mealPrep)
                || lunchDescriptionExist(mealPrep)
                || dinnerDescriptionExist(mealPrep)
                || snackDescriptionExist(mealPrep)
    }

    /**
     * Tags are stripped first, so a description holding only markup counts as absent.
     */
    private fun breakfastDescriptionExist(
        mealPrep: NetworkPreparation?
    ): Boolean = !mealPrep?.breakfastDescription?.clearHtmlTags().isNullOrBlank()

    private fun lunchDescriptionExist(
        mealPrep: NetworkPreparation?
    ): Boolean = !mealPrep?.lunchDescription?.clearHtmlTags().isNullOrBlank()

    private fun dinnerDescriptionExist(
        mealPrep: NetworkPreparation?
    ): Boolean = !mealPrep?.dinnerDescription?.clearHtmlTags().isNullOrBlank()

    private fun snackDescriptionExist(
        mealPrep: NetworkPreparation?
    ): Boolean = !mealPrep?.snackDescription?.clearHtmlTags().isNullOrBlank()

    /**
     * The meal-prep header uses a fixed item id.
     */
    private fun createMealPrepHeader(): UiSectionHeader = UiSectionHeader(
        itemId = 999,
        titleRes = R.string.meal_prep
    )

    // Each meal gets its own id, offset from the preparation id.
    private fun createMealPrepSection(
        mealPrep: NetworkPreparation?
    ): List<BaseDelegateItem> {
        val result = mutableListOf<BaseDelegateItem>()
        // A null preparation yields an empty list.
        if (mealPrep == null) return result
        if (breakfastDescriptionExist(mealPrep)) {
            mealPrep.breakfastDescription?.let {
                result.add(
                    UiInternalSectionHeader(
                        mealPrep.id.toLong(),
                        appContext.getString(R.string.breakfast)
                    )
                )
                result.add(
                    UiMealPrepSection(
                        itemId = mealPrep.id.toLong(),
                        content = HtmlParser.fromHtml(it).content
                    )
                )

            }
        }
        if (lunchDescriptionExist(mealPrep)) {
            mealPrep.lunchDescription?.let {
                result.add(
                    UiInternalSectionHeader(
                        mealPrep.id + 1L,
                        appContext.getString(R.string.lunch)
                    )
                )
                result.add(
                    UiMealPrepSection(
                        itemId = mealPrep.id + 1L,
                        content = HtmlParser.fromHtml(it).content
                    )
                )

            }
        }
        if (dinnerDescriptionExist(mealPrep)) {
            mealPrep.dinnerDescription?.let {
                result.add(
                    UiInternalSectionHeader(
                        mealPrep.id + 2L,
                        appContext.getString(R.string.dinner)
                    )
                )
                result.add(
                    UiMealPrepSection(
                        itemId = mealPrep.id + 2L,
                        content = HtmlParser.fromHtml(it).content
                    )
                )

            }
        }
        if (snackDescriptionExist(mealPrep)) {
            mealPrep.snackDescription?.let {
                result.add(
                    UiInternalSectionHeader(
                        mealPrep.id + 3L,
                        appContext.getString(R.string.snacks)
                    )
                )
                result.add(
                    UiMealPrepSection(
                        itemId = mealPrep.id + 3L,
                        content = HtmlParser.fromHtml(it).content
                    )
                )

            }
        }
        return result
    }

    /**
     * The button has a fixed item id, and its type selects the all-meal-prep-options action.
     */
    private fun createAllMealPrepOptionsForThisWeekButton(): UiButton = UiButton(
        itemId = 1,
        buttonType = ButtonType.ALL_MEAL_PREP_OPTIONS_FOR_THIS_WEEK
    )
}
