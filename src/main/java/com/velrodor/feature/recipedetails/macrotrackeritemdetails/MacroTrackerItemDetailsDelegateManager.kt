/*
 * Builds the ordered list of list items for a tracked meal's recipe screen from one
 * NetworkRecipeData, using section builders from BaseRecipeDetailsDelegateManager. Null
 * ingredient, instruction and comment lists are turned into empty lists. A section is added only
 * when its builder returns non-null. Ingredient and instruction headers are added only when their
 * sections are not empty, and the ratings and reviews items are added only for recipes whose
 * source is wordpress.
 */
package com.velrodor.feature.recipedetails.macrotrackeritemdetails

import android.content.Context
import com.velrodor.base.datasource.model.recipe.NetworkAvailableMealVariant
import com.velrodor.base.datasource.model.recipe.NetworkRecipeData
import com.velrodor.base.datasource.model.recipe_reviews.MealRate
import com.velrodor.base.ui.delegates.mealoptions.UiMealOptions
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.feature.recipedetails.base.BaseRecipeDetailsDelegateManager

class MacroTrackerItemDetailsDelegateManager(
  appContext: Context
) : BaseRecipeDetailsDelegateManager(appContext) {

  /**
   * Order is fixed: base data with variant chooser, meal options, summary, total time,
   * ingredients, instructions, freezing, storage, nutrition, tips button, then ratings and
   * reviews.
   */
  fun createDelegates(
    recipeData: NetworkRecipeData,
    currentVariant: NetworkAvailableMealVariant?,
    basicVariant: NetworkAvailableMealVariant?
  ): List<BaseDelegateItem> {
    val ingredients = recipeData.ingredients ?: emptyList()
    val ingredientsSection = createIngredientsSection(
      ingredients = ingredients,
      recipeType = recipeData.type
    )

    val instructions = recipeData.instructions ?: emptyList()
    val instructionsSection = createInstructionsSection(instructions)

    val mealComments = recipeData.comments ?: emptyList()

    return buildList {
      add(
        createBaseRecipeData(
          recipe = recipeData,
          currentMealVariant = currentVariant,
          showVariantChooser = true,
          basicVariant = basicVariant
        )
      )

      // A missing flag counts as not customizable.
      val isCustomizable = recipeData.isCustomizable ?: false
      // Customize is enabled only when isCustomizable, editable and isCustomized are all
      // explicitly false; a null in any of them turns it off. The custom check matches "custom"
      // exactly, with case, and needs editable to be true.
      add(
        createMealOptions(
          isCustomizable = isCustomizable,
          isCustomMeal = recipeData.source == "custom" && recipeData.editable == true,
          isCustomizeEnabled = recipeData.isCustomizable == false &&
              recipeData.editable == false && recipeData.isCustomized == false
        )
      )

      val recipeSummary = createRecipeSummary(summary = recipeData.summary)
      if (recipeSummary != null) {
        add(recipeSummary)
      }

      val totalTimeDelegateItem = createTotalTime(
        prepTime = recipeData.prepTime,
        cookTime = recipeData.cookTime,
        totalTime = recipeData.totalTime
      )
      if (totalTimeDelegateItem != null) {
        add(totalTimeDelegateItem)
      }

      if (ingredientsSection.isNotEmpty()) {
        add(createIngredientsSectionHeader())
      }
      // Adding an empty section adds nothing, so with no ingredients neither a header nor any
      // items appear.
      addAll(ingredientsSection)

      if (instructionsSection.isNotEmpty()) {
        add(createInstructionsSectionHeader())
      }
      addAll(instructionsSection)

      val freezingInstructions = createFreezingInstructions(customFields = recipeData.customFields)
      if (freezingInstructions != null) {
        add(createFreezingInstructionsHeader())
        add(freezingInstructions)
      }

      val storageInstructions = createStorageInstructions(customFields = recipeData.customFields)
      if (storageInstructions != null) {
        add(createStorageInstructionsHeader())
        add(storageInstructions)
      }

      // The nutrition header is always added, even if createNutritionFacts returns no items.
      add(createNutritionFactsHeader())
      addAll(createNutritionFacts(nutri = recipeData.nutri))

      val buttonOfTipsForThisRecipe = createButtonOfTipsForThisRecipe(blogLink = recipeData.blogLink)
      if (buttonOfTipsForThisRecipe != null) {
        add(buttonOfTipsForThisRecipe)
      }

      // The source is lowercased first, so "WordPress" and "wordpress" both match.
      val isWordpressRecipe = recipeData.source?.lowercase() == "wordpress"
      if (isWordpressRecipe) {
        add(createRatingsAndReviewsHeader())
        // Missing rates are replaced by a zero rating with no entries, so the ratings item still
        // appears.
        recipeData.rates.let { add(createRecipeRatings(it ?: MealRate(0f, 0L, emptyList()))) }
        add(createRecipeReviews(mealComments))
      }
    }.toList()
  }

  /**
   * Example: source "custom", editable true, isCustomizable null gives no customize option,
   * customMeal true and customize disabled.
   */
  private fun createMealOptions(
    isCustomizable: Boolean,
    isCustomMeal: Boolean,
    isCustomizeEnabled: Boolean
  ): UiMealOptions {
    // A customizable meal is never flagged as custom, and a custom meal never offers customize.
    // Edit is always off and change date always on here.
    return UiMealOptions(
      0L,
      null,
      showCustomizeOption = isCustomizable,
      showOnlyCustomize = false,
      showEditOption = false,
      customMeal = !isCustomizable && isCustomMeal,
      showChangeDateOption = true,
      isCustomizeEnabled = isCustomizeEnabled && !isCustomMeal
    )
  }
}
