/*
 * A function object that sends a meal-plan replace-meal request body to the recipes repository and
 * returns the Single of the resulting meal plan.
 */
package com.velrodor.feature.customize_meal.food

import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlanReplaceMealRequest
import com.velrodor.base.datasource.repository.RecipesRepository

import io.reactivex.Single

@Suppress("ClassName")
internal class CustomizeFoodViewModelReplaceMealPlanMealRequest1(
        private val recipesRepository: RecipesRepository
) : (NetworkMealPlanReplaceMealRequest) -> Single<NetworkMealPlan> {

    /**
     * No scheduler or error operator is applied here, so the Single behaves exactly as the
     * repository built it.
     */
    override fun invoke(body: NetworkMealPlanReplaceMealRequest): Single<NetworkMealPlan> {
        return recipesRepository.replaceMealPlanMeal(body)
    }
}
