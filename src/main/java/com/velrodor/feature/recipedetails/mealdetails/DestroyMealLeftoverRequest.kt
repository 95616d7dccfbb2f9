/*
 * Wraps the repository's destroyMealLeftover call as a (Long) -> Single function. The meal id
 * passes through unchanged, and the Single of the resulting NetworkMealPlan is returned as is.
 */
package com.velrodor.feature.recipedetails.mealdetails

import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.datasource.repository.MealPlanRepository

import io.reactivex.Single

class DestroyMealLeftoverRequest(
    private val mealPlanRepository: MealPlanRepository
) : (Long) -> Single<NetworkMealPlan> {
    override fun invoke(id: Long): Single<NetworkMealPlan> {
        return mealPlanRepository.destroyMealLeftover(id)
    }
}
