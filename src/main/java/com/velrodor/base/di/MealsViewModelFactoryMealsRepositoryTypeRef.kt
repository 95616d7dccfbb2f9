/*
 * Subclassing TypeReference records MealsRepository as a type argument that Kodein can read at
 * runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.MealsRepository
import org.kodein.type.TypeReference

class MealsViewModelFactoryMealsRepositoryTypeRef : TypeReference<MealsRepository>()
