/*
 * Builds a MealWeekDelegate on each call and fills its navigationHelper by asking the
 * bindSingleton container for the NavigationHelper bound without a tag.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.mealweek.MealWeekDelegate
import com.velrodor.base.util.navigation.NavigationHelper
import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object MealWeekDelegateProvider : (DirectDI) -> MealWeekDelegate {
	override fun invoke(bindSingleton: DirectDI): MealWeekDelegate {
		// The lookup key pairs the token read from NavigationHelperTypeReference's superType with
		// the raw class, so the request must match how NavigationHelper was bound.
		return MealWeekDelegate(
			navigationHelper = bindSingleton.Instance(
				tag = null,
				type = GenericJVMTypeTokenDelegate(
					typeToken(NavigationHelperTypeReference().superType) as JVMTypeToken<NavigationHelper>,
					NavigationHelper::class.java,
				),
			)
		)
	}
}
