/*
 * Wraps MealPlanRepository as a TypeReference subclass; the file-level suppressions permit
 * extending that base type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.MealPlanRepository
import org.kodein.type.TypeReference

class MealPlanRepositoryRef : TypeReference<MealPlanRepository>()
