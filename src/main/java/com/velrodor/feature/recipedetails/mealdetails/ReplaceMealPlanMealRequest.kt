/*
 * Sends a meal update for the item the view model is currently showing. The caller supplies only
 * the UpdateMealBody.
 */
package com.velrodor.feature.recipedetails.mealdetails

import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.datasource.model.updatemeal.UpdateMealBody
import com.velrodor.base.datasource.repository.MealPlanRepository

import io.reactivex.Single

class ReplaceMealPlanMealRequest(
    private val mealPlanRepository: MealPlanRepository,
    private val viewModel: MealDetailsViewModel
) : (UpdateMealBody) -> Single<NetworkMealPlan> {

    /**
     * The item id is read from viewModel.args on every call rather than at construction, so args
     * must already be set when this runs.
     */
    override fun invoke(body: UpdateMealBody): Single<NetworkMealPlan> {
        return mealPlanRepository.updateMeal(viewModel.args.mealPlanItemId, body)
    }
}
