/*
 * Builds the meal-preparation part of a create-recipe request from the form input, sending each
 * blank meal instruction as null.
 */
package com.velrodor.base.datasource.mapper.createrecipe

import com.velrodor.base.datasource.mapper.general.NetworkMapper
import com.velrodor.base.datasource.model.createrecipe.CreateRecipeRequestMealPreparation
import com.velrodor.base.extension.toNullIfBlank
import com.velrodor.feature.create_meal.recipe.steps.prep.form.CreateRecipePrepInputModel

class CreateRecipeMealPreparationNetworkMapper : NetworkMapper<CreateRecipePrepInputModel, CreateRecipeRequestMealPreparation> {

    /**
     * Arguments go by position as breakfast, lunch, dinner, snack and must follow
     * CreateRecipeRequestMealPreparation's parameter order.
     */
    override fun mapToNetwork(ui: CreateRecipePrepInputModel): CreateRecipeRequestMealPreparation =
        CreateRecipeRequestMealPreparation(
            ui.breakfastInstructions.toNullIfBlank(),
            ui.lunchInstructions.toNullIfBlank(),
            ui.dinnerInstructions.toNullIfBlank(),
            ui.snackInstructions.toNullIfBlank(),
        )
}
