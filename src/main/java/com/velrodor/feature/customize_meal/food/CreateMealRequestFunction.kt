/*
 * Exposes the meal-plan repository's createMeal call as a function from a CreateMealBody to a
 * Single of the resulting meal plan, returning the repository's Single unchanged.
 */
package com.velrodor.feature.customize_meal.food

import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.feature.createleftovers.model.CreateMealBody
import io.reactivex.Single

internal class CreateMealRequestFunction(
    private val mealPlanRepository: MealPlanRepository
) : Function1<CreateMealBody, Single<NetworkMealPlan>> {
    override fun invoke(args: CreateMealBody): Single<NetworkMealPlan> {
        return mealPlanRepository.createMeal(args)
    }
}
