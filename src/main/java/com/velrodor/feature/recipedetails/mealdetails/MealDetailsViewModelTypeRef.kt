/*
 * Captures MealDetailsViewModel as a generic type through TypeReference, for building a type
 * token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.recipedetails.mealdetails

import org.kodein.type.TypeReference

@Suppress("ClassName")
internal class MealDetailsViewModelTypeRef: TypeReference<MealDetailsViewModel>()
