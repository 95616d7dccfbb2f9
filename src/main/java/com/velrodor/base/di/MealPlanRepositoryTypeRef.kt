/*
 * Kodein type token for MealPlanRepository; the suppressions allow extending the restricted
 * TypeReference class.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.MealPlanRepository

import org.kodein.type.TypeReference

class MealPlanRepositoryTypeRef : TypeReference<MealPlanRepository>()
