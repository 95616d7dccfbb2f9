/*
 * Turns the view model's observeShowRecipe into a function object through delegation, so each
 * FetchState of the recipe request reaches it.
 */
package com.velrodor.feature.customize_meal.recipe

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.recipe.NetworkRecipeResponse

import kotlin.Unit

internal class CustomizeRecipeViewModelShowRecipeRequestObserver(
    val model: CustomizeRecipeViewModel,
) : Function1<FetchState<NetworkRecipeResponse>, Unit> by model::observeShowRecipe
