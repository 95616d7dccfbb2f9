/*
 * Pins MealPlanRepository as a reified generic type through Kodein's TypeReference superclass.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.MealPlanRepository
import org.kodein.type.TypeReference

class CustomizeFoodViewModelToken4 : TypeReference<MealPlanRepository>()
