/*
 * Wraps the repository's replaceMealPlanMeal as a function object: a caller passes a replace-meal
 * request body and gets back a Single of NetworkMealPlan.
 */
package com.velrodor.feature.customize_meal.recipe

import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlanReplaceMealRequest
import com.velrodor.base.datasource.repository.RecipesRepository

import io.reactivex.Single

internal class CustomizeRecipeViewModelReplaceMealPlanMealRequestCall(
    val recipesRepository: RecipesRepository,
) : Function1<NetworkMealPlanReplaceMealRequest, Single<NetworkMealPlan>> {
    /**
     * Returns the repository's Single unchanged, with no scheduling, mapping or error handling
     * added.
     */
    override fun invoke(body: NetworkMealPlanReplaceMealRequest) =
        recipesRepository.replaceMealPlanMeal(body)
}
