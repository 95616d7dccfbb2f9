/*
 * Subclassing TypeReference records MealPlanRepository as a type argument that Kodein can read at
 * runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.MealPlanRepository
import org.kodein.type.TypeReference

class MealsViewModelFactoryMealPlanRepositoryTypeRef : TypeReference<MealPlanRepository>()
