/*
 * Unpacks a pair of ids and asks the repository for meal details. The pair's first and second
 * values go to getMealDetails in that order, so callers must build the pair in that order.
 */
package com.velrodor.feature.recipedetails.mealdetails

import com.velrodor.base.datasource.model.meal.NetworkMealResponse
import com.velrodor.base.datasource.repository.MealPlanRepository

import io.reactivex.Single

import kotlin.Pair

class MealDetailsRequest(
    private val mealPlanRepository: MealPlanRepository
) : (Pair<Long, Long>) -> Single<NetworkMealResponse> {

    override fun invoke(pair: Pair<Long, Long>): Single<NetworkMealResponse> {
        return mealPlanRepository.getMealDetails(pair.first, pair.second)
    }
}
