package com.velrodor.base.di

import com.velrodor.base.datasource.repository.MealPlanRepository
import org.kodein.type.TypeReference

/**
 * The generic supertype records MealPlanRepository so Kodein can read it at runtime.
 */
class AddMealMealPlanRepositoryToken : TypeReference<MealPlanRepository>()
