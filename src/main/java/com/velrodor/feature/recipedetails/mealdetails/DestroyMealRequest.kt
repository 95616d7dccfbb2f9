/*
 * Wraps the repository's destroyMeal call as a (Long) -> Single function. The id passes through
 * untouched, and the repository's Single of NetworkMealPlan is returned without added scheduling
 * or error handling.
 */
package com.velrodor.feature.recipedetails.mealdetails

import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.datasource.repository.MealPlanRepository

import io.reactivex.Single

class DestroyMealRequest(private val mealPlanRepository: MealPlanRepository) :
    (Long) -> Single<NetworkMealPlan> {
    override fun invoke(id: Long): Single<NetworkMealPlan> {
        return mealPlanRepository.destroyMeal(id)
    }
}
