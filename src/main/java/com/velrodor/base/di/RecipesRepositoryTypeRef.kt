/*
 * Captures RecipesRepository as a Kodein type token by subclassing TypeReference with it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.RecipesRepository

import org.kodein.type.TypeReference

class RecipesRepositoryTypeRef : TypeReference<RecipesRepository>()
