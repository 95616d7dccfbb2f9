/*
 * Builds the create-meal-prep request from the edit form and the recipe it belongs to. Each of the
 * four form texts goes through HtmlParser.toHtml and then toNullIfBlank, while the recipe id and
 * type are copied straight from the recipe.
 */
package com.velrodor.base.datasource.mapper.mealprep

import com.velrodor.base.datasource.mapper.general.NetworkMapperWithArg
import com.velrodor.base.datasource.model.mealprep.CreateMealPrepRequest
import com.velrodor.base.extension.toNullIfBlank
import com.velrodor.base.util.html.HtmlParser
import com.velrodor.feature.mealprepedit.form.MealPrepEditInputModel
import com.velrodor.feature.mealprepedit.model.UiCreateMealPrep

class CreateMealPrepRequestMapper:
    NetworkMapperWithArg<MealPrepEditInputModel, UiCreateMealPrep, CreateMealPrepRequest> {
    override fun mapToNetwork(
        ui: MealPrepEditInputModel,
        arg: UiCreateMealPrep
    ): CreateMealPrepRequest {
        val mealPrep = arg.recipe.mealPreparation
        val recipeId = arg.recipe.itemId
        val mealType = arg.recipe.type
        // When toNullIfBlank yields null, the recipe's existing breakfast description is sent
        // instead. If there is no meal preparation or it has no description, an empty string is
        // sent. The next three lines repeat this for each meal.
        val breakfast = HtmlParser.toHtml(ui.breakfast).toNullIfBlank() ?: mealPrep?.breakfastDescription.orEmpty()
        val lunch = HtmlParser.toHtml(ui.lunch).toNullIfBlank() ?: mealPrep?.lunchDescription.orEmpty()
        val dinner = HtmlParser.toHtml(ui.dinner).toNullIfBlank() ?: mealPrep?.dinnerDescription.orEmpty()
        val snacks = HtmlParser.toHtml(ui.snacks).toNullIfBlank() ?: mealPrep?.snackDescription.orEmpty()
        return CreateMealPrepRequest(
            recipeId = recipeId,
            recipeType = mealType,
            breakfastDescription = breakfast,
            lunchDescription = lunch,
            dinnerDescription = dinner,
            snackDescription = snacks
        )
    }
}
