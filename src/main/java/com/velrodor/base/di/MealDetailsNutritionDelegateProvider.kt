/*
 * A (DirectDI) -> MealDetailsNutritionDelegate function object; each invoke creates a new delegate
 * with no arguments and does not read the bindSingleton container passed in.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.mealdetailsnutrition.MealDetailsNutritionDelegate
import org.kodein.di.DirectDI

internal object MealDetailsNutritionDelegateProvider : (DirectDI) -> MealDetailsNutritionDelegate {
	override fun invoke(bindSingleton: DirectDI): MealDetailsNutritionDelegate {
		return MealDetailsNutritionDelegate()
	}
}
