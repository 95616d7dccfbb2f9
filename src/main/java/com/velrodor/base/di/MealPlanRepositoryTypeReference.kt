/*
 * Subclassing Kodein's TypeReference keeps MealPlanRepository as a concrete runtime type despite
 * generic erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.MealPlanRepository

import org.kodein.type.TypeReference

class MealPlanRepositoryTypeReference : TypeReference<MealPlanRepository>()
