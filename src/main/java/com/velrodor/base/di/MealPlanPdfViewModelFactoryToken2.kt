/*
 * Named TypeReference subclass whose generic superclass keeps GroceryListRepository available as a
 * type at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.GroceryListRepository
import org.kodein.type.TypeReference

class MealPlanPdfViewModelFactoryToken2 : TypeReference<GroceryListRepository>()
