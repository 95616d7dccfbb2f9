/*
 * Captures MealGroupsRepository as a runtime-readable generic type by subclassing Kodein's
 * TypeReference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.MealGroupsRepository
import org.kodein.type.TypeReference

class MyGroupsViewModelFactoryToken1 : TypeReference<MealGroupsRepository>()
