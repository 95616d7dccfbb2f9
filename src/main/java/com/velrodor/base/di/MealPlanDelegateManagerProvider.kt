/*
 * Factory object that assembles a MealPlanDelegateManager from six UI mappers, each fetched from
 * the Kodein container.
 */
package com.velrodor.base.di

import com.velrodor.feature.mealplan.MealPlanDelegateManager
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object MealPlanDelegateManagerProvider : (DirectDI) -> MealPlanDelegateManager {
    override fun invoke(directDI: DirectDI): MealPlanDelegateManager {
        // With named arguments, the order does not matter, and each instance() call is typed by
        // the parameter it fills.
        return MealPlanDelegateManager(
            macrosUiMapper = directDI.instance(),
            dayHeaderUiMapper = directDI.instance(),
            mealHeaderUiMapper = directDI.instance(),
            mealSwipeUiMapper = directDI.instance(),
            mealEmptySectionUiMapper = directDI.instance(),
            dragAndDropUiMapper = directDI.instance(),
        )
    }
}
