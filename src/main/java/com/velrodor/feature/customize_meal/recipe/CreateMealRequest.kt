/*
 * Exposes meal creation on the meal plan repository as a function value; the body type comes from
 * the leftovers feature's model package.
 */
package com.velrodor.feature.customize_meal.recipe

import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.feature.createleftovers.model.CreateMealBody
import io.reactivex.Single

internal class CreateMealRequest(
    private val mealPlanRepository: MealPlanRepository
) : (CreateMealBody) -> Single<NetworkMealPlan> {
    override fun invoke(args: CreateMealBody): Single<NetworkMealPlan> {
        return mealPlanRepository.createMeal(args)
    }
}
