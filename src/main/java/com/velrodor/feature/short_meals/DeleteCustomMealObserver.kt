/*
 * Returns observeDeleteCustomMeal as the callback for the fetch states of a deletion.
 */
package com.velrodor.feature.short_meals

import com.velrodor.base.datasource.fetchstate.FetchState

fun ShortMealsViewModel.deleteCustomMealObserver(): (FetchState<Unit>) -> Unit {
    return ::observeDeleteCustomMeal
}
