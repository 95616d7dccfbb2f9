/*
 * Fetches the meal plan for a fixed day, using the plan type from a loaded user. It is meant to be
 * passed to flatMap after getUserData, as ScaleMealPlanItemRequest does.
 */
package com.velrodor.feature.recipedetails.mealdetails

import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.datasource.model.userdata.NetworkUser
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.feature.mealplan.model.MealPlanRequest
import com.velrodor.feature.mealplan.model.PlanType

import io.reactivex.SingleSource

class ScaleMealPlanItemUserRequest(
    private val mealPlanRepository: MealPlanRepository,
    private val day: String
) : (NetworkUser) -> SingleSource<NetworkMealPlan> {

    /**
     * The day string is passed to MealPlanRequest exactly as given at construction. It is not
     * parsed or checked here.
     */
    override fun invoke(it: NetworkUser): SingleSource<NetworkMealPlan> {
        // Falls back to the family plan when the user has no current plan type
        return mealPlanRepository.getMealPlan(
            MealPlanRequest(
                day,
                it.data.currentMealPlanType ?: PlanType.FAMILY_MEAL.queryParameter
            )
        )
    }
}
