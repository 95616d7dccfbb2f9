/*
 * Keys for the two summary fields, used by the validator and the form manager.
 */
package com.velrodor.feature.create_meal.recipe.steps.summary.form

enum class CreateRecipeSummaryInput { NAME, DESCRIPTION }
