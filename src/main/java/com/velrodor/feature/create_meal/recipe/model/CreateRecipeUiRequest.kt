/*
 * Groups everything gathered for one recipe into a single immutable value: an optional image file,
 * the summary, details, time and prep input models, and the ingredient and step lists.
 */
package com.velrodor.feature.create_meal.recipe.model

import com.velrodor.base.ui.delegates.ingredient.UiIngredient
import com.velrodor.feature.addstep.model.AddedStep
import com.velrodor.feature.create_meal.recipe.steps.details.form.CreateRecipeDetailsInputModel
import com.velrodor.feature.create_meal.recipe.steps.prep.form.CreateRecipePrepInputModel
import com.velrodor.feature.create_meal.recipe.steps.summary.form.CreateRecipeSummaryInputModel
import com.velrodor.feature.create_meal.recipe.steps.time.form.CreateRecipeTimeInputModel
import java.io.File

/**
 * The image may be null, and the lists may be empty because nothing here checks them.
 */
data class CreateRecipeUiRequest(
    val image: File?,
    val summary: CreateRecipeSummaryInputModel,
    val ingredients: List<UiIngredient>,
    val instructions: List<AddedStep>,
    val servings: CreateRecipeDetailsInputModel,
    val time: CreateRecipeTimeInputModel,
    val prep: CreateRecipePrepInputModel,
)
