/*
 * Named TypeReference subclass, so MealPlanRepository stays readable at runtime from its generic
 * superclass.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.MealPlanRepository
import org.kodein.type.TypeReference

class MealPlanPdfViewModelFactoryToken1 : TypeReference<MealPlanRepository>()
