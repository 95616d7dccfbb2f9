/*
 * Named TypeReference subclass, so AppPreferences stays readable at runtime from its generic
 * superclass.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.AppPreferences
import org.kodein.type.TypeReference

class MealPlanPdfViewModelFactoryToken3 : TypeReference<AppPreferences>()
