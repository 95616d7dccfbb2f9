/*
 * Holds RecipesRepository as the type argument of a concrete TypeReference subclass, so the type
 * can be read at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.RecipesRepository
import org.kodein.type.TypeReference

class RecipesRepositoryRef : TypeReference<RecipesRepository>()
