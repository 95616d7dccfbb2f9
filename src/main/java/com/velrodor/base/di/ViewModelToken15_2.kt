/*
 * Pins MealPlanRepository as the TypeReference type argument so it survives erasure at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.MealPlanRepository
import org.kodein.type.TypeReference

class ViewModelToken15_2 : TypeReference<MealPlanRepository>()
