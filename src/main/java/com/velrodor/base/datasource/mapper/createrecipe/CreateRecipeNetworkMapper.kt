/*
 * Assembles a full create-recipe request from the stored recipe draft. Servings and time text is
 * parsed to integers. Ingredients become one unnamed heading followed by one heading per non-empty
 * named group, and steps go into a single unnamed instruction section. The meal-preparation part
 * and each ingredient and step are handed to the injected child mappers.
 */
package com.velrodor.base.datasource.mapper.createrecipe

import com.velrodor.base.datasource.mapper.common.IngredientNetworkMapper
import com.velrodor.base.datasource.mapper.general.NetworkMapper
import com.velrodor.base.datasource.model.common.network.NetworkIngredientRequest
import com.velrodor.base.datasource.model.createrecipe.CreateRecipeRequest
import com.velrodor.base.datasource.model.createrecipe.CreateRecipeRequestIngredientHeading
import com.velrodor.base.datasource.model.createrecipe.CreateRecipeRequestInstructionHeading
import com.velrodor.base.datasource.model.ingredient.Nutri
import com.velrodor.base.extension.toNullIfBlank
import com.velrodor.base.ui.delegates.ingredient.UiIngredient
import com.velrodor.feature.addstep.model.AddedStep
import com.velrodor.feature.create_meal.recipe.storage.CreateRecipeStorage

class CreateRecipeNetworkMapper(
    private val ingredientMapper: IngredientNetworkMapper,
    private val instructionMapper: CreateRecipeInstructionNetworkMapper,
    private val optionalPrepMapper: CreateRecipeMealPreparationNetworkMapper

) : NetworkMapper<CreateRecipeStorage, CreateRecipeRequest> {

    override fun mapToNetwork(ui: CreateRecipeStorage): CreateRecipeRequest {
        return with(ui) {
            CreateRecipeRequest(
                title = summary.name,
                summary = summary.description,
                servings = servings.ofServings.toIntOrNull() ?: 0,
                prepTime = time.prepTime.toIntOrNull(),
                cookTime = time.cookTime.toIntOrNull() ?: 0,
                totalTime = time.totalTime.toIntOrNull() ?: 0,
                servingSize = servings.servingSize.toNullIfBlank(),
                ingredients = mapIngredients(ingredients, ingredientsGroups),
                instructions = mapInstructions(steps),
                mealPreparation = optionalPrepMapper.mapToNetwork(prep),
                nutri = Nutri(
                    calories = nutri?.calories ?: 0f,
                    fat = nutri?.fat ?: 0f,
                    fiber = nutri?.fiber ?: 0f,
                    netCarbs = nutri?.netCarbs ?: 0f,
                    protein = nutri?.protein ?: 0f,
                    sugar = nutri?.sugar ?: 0f,
                    totalCarbs = nutri?.totalCarbs ?: 0f,

                    )
            )
        }
    }

    fun mapIngredients(
        ingredients: List<UiIngredient>,
        ingredientsGroups: Map<String, List<UiIngredient>>
    ): List<CreateRecipeRequestIngredientHeading> {
        // Ungrouped ingredients always form the first heading, even when that list is empty, so
        // the result holds at least one heading.
        val default = ingredients.map {
            ingredientMapper.mapToNetwork(it)
        }.asHeading()
        // Named groups with no ingredients are dropped, so groups Sauce with one item and Topping
        // with none yield the default heading plus Sauce.
        val headings = ingredientsGroups.map { (key, list) ->
            CreateRecipeRequestIngredientHeading(
                key,
                list.map {
                    ingredientMapper.mapToNetwork(it)
                }
            )
        }.filter { it.ingredients.isNotEmpty() }
        return listOf(default) + headings
    }

    /**
     * All steps go into one section, so the instructions list always has exactly one element.
     */
    private fun mapInstructions(
        steps: List<AddedStep>
    ): List<CreateRecipeRequestInstructionHeading> = listOf(
        steps.map { instructionMapper.mapToNetwork(it) }.asInstructionsSection()
    )

}

/** A list of ingredients as a heading with no name. */
private fun List<NetworkIngredientRequest>.asHeading() = CreateRecipeRequestIngredientHeading(ingredients = this)

/** A list of steps as an instruction section with no heading. */
private fun List<String>.asInstructionsSection() = CreateRecipeRequestInstructionHeading(instructions = this)
