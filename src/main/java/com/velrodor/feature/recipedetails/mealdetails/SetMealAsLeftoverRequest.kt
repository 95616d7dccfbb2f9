/*
 * Passes SetMealAsLeftoverRequestArgs unchanged to the repository's setMealAsLeftover call and
 * returns its Single of NetworkMealPlan. Any argument checks or failures come from the repository
 * side.
 */
package com.velrodor.feature.recipedetails.mealdetails

import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.datasource.model.setmealasleftover.SetMealAsLeftoverRequestArgs
import com.velrodor.base.datasource.repository.MealPlanRepository

import io.reactivex.Single

class SetMealAsLeftoverRequest(private val mealPlanRepository: MealPlanRepository) :
    (SetMealAsLeftoverRequestArgs) -> Single<NetworkMealPlan> {

    override fun invoke(args: SetMealAsLeftoverRequestArgs): Single<NetworkMealPlan> {
        return mealPlanRepository.setMealAsLeftover(args)
    }
}
