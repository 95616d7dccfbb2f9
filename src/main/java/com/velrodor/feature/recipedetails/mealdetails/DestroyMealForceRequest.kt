/*
 * Deletes a meal through the repository's destroyMealForce call and returns its Single of the
 * resulting NetworkMealPlan. Being a (Long) function type, it can be passed straight to Rx
 * operators.
 */
package com.velrodor.feature.recipedetails.mealdetails

import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.datasource.repository.MealPlanRepository

import io.reactivex.Single

class DestroyMealForceRequest(private val mealPlanRepository: MealPlanRepository) :
    (Long) -> Single<NetworkMealPlan> {
    override fun invoke(id: Long): Single<NetworkMealPlan> {
        return mealPlanRepository.destroyMealForce(id)
    }
}
