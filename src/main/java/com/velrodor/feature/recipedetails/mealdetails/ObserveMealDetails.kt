/*
 * Forwards each FetchState of the meal-details response to the view model's observeMealDetails. It
 * keeps a reference to the view model for as long as it lives.
 */
package com.velrodor.feature.recipedetails.mealdetails

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.meal.NetworkMealResponse

class ObserveMealDetails(private val viewModel: MealDetailsViewModel) :
    (FetchState<NetworkMealResponse>) -> Unit {

    override fun invoke(state: FetchState<NetworkMealResponse>) {
        viewModel.observeMealDetails(state)
    }
}
