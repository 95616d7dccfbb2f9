package com.velrodor.base.datasource.mapper.createrecipe

import com.velrodor.base.datasource.model.createrecipe.CreateRecipeRequestIngredientHeading
import com.velrodor.base.datasource.model.createrecipe.CreateRecipeRequestInstructionHeading
import com.velrodor.base.datasource.model.common.network.NetworkIngredientRequest

/**
 * The ingredients under the empty (default) heading.
 */
fun List<NetworkIngredientRequest>.asHeading() = CreateRecipeRequestIngredientHeading(ingredients = this)

/**
 * The steps as one instruction section under the empty (default) heading.
 */
fun List<String>.asInstructionsSection() = CreateRecipeRequestInstructionHeading(instructions = this)
