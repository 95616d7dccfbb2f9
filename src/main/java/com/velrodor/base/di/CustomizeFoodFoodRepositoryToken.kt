/*
 * Subclasses TypeReference so FoodRepository survives erasure as a runtime type that Kodein can
 * match.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.FoodRepository

import org.kodein.type.TypeReference

class CustomizeFoodFoodRepositoryToken : TypeReference<FoodRepository>()
