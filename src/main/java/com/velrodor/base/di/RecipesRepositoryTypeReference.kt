/*
 * Subclassing Kodein's TypeReference keeps RecipesRepository as a concrete runtime type despite
 * generic erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.RecipesRepository

import org.kodein.type.TypeReference

class RecipesRepositoryTypeReference : TypeReference<RecipesRepository>()
