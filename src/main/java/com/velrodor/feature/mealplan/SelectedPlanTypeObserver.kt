/*
 * Suspends while collecting the storage's sharedSelectedPlanType, and hands each value to a
 * SelectedPlanTypeCollector for this fragment.
 */
package com.velrodor.feature.mealplan

class SelectedPlanTypeObserver(private val fragment: MealPlanFragment) {

    suspend fun observe() {
        fragment.selectedPlanTypeStorage.sharedSelectedPlanType.collect(SelectedPlanTypeCollector(fragment))
    }

}
