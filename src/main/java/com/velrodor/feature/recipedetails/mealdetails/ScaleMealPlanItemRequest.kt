/*
 * Scales a meal plan item and fetches a meal plan in parallel, emitting both results together. The
 * Triple holds the item id, the scaling request and a day string. The day string goes to
 * ScaleMealPlanItemUserRequest after the user data loads.
 */
package com.velrodor.feature.recipedetails.mealdetails

import com.velrodor.base.datasource.model.meal.NetworkMealResponse
import com.velrodor.base.datasource.model.meal_scaling.NetworkMealScalingRequest
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.datasource.repository.UserRepository

import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

import kotlin.Pair
import kotlin.Triple

class ScaleMealPlanItemRequest(
    private val mealPlanRepository: MealPlanRepository,
    private val userRepository: UserRepository
) : (Triple<Long, NetworkMealScalingRequest, String>) -> Single<Pair<NetworkMealResponse, NetworkMealPlan>> {

    override fun invoke(args: Triple<Long, NetworkMealScalingRequest, String>): Single<Pair<NetworkMealResponse, NetworkMealPlan>> {
        // Singles.zip emits Pair(scaled meal, plan) only after both sources succeed. If either
        // source fails, the zipped Single fails and the other result is dropped.
        return Singles.zip(
            mealPlanRepository.scaleMealPlanItem(args.first, args.second),
            userRepository.getUserData().flatMap(
                ScaleMealPlanItemUserRequest(mealPlanRepository, args.third)
            )
        )
    }
}
