/*
 * Sends a create-meal body through MealPlanRepository.createMeal and maps the result into
 * MealPlanUpdates.
 */
package com.velrodor.feature.recipedetails.parent

import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.feature.createleftovers.model.CreateMealBody
import com.velrodor.feature.mealplan.model.MealPlanUpdates
import io.reactivex.Single

class CreateMealRequestLambda(
    private val mealPlanRepository: MealPlanRepository
) : (CreateMealBody) -> Single<MealPlanUpdates> {
    override fun invoke(createMealBody: CreateMealBody): Single<MealPlanUpdates> {
        return mealPlanRepository.createMeal(
            createMealBody
        ).map {
            // The request body is passed along with the response, so the update is built from
            // both.
            MealPlanUpdates.create(it, createMealBody)
        }
    }
}
