/*
 * Type token for MealPlanRepository; GroceryListViewModelFactory reads its superType to resolve
 * mealPlanRepository.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.MealPlanRepository

import org.kodein.type.TypeReference

class GroceryListMealPlanRepositoryRef : TypeReference<MealPlanRepository>()
