/*
 * Returns observeForceDeleteCustomMeal as the callback for the fetch states of a forced deletion.
 */
package com.velrodor.feature.short_meals

import com.velrodor.base.datasource.fetchstate.FetchState

fun ShortMealsViewModel.forceDeleteCustomMealObserver(): (FetchState<Unit>) -> Unit {
    return ::observeForceDeleteCustomMeal
}
