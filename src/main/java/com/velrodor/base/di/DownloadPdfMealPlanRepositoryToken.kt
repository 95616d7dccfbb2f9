/*
 * Wraps MealPlanRepository in a TypeReference whose superType DownloadPdfViewModelFactory resolves
 * through Kodein.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.MealPlanRepository
import org.kodein.type.TypeReference

class DownloadPdfMealPlanRepositoryToken : TypeReference<MealPlanRepository>()
