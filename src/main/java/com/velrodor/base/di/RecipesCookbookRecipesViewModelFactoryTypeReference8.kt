/*
 * Captures RecipesRepository as a Kodein type token, matching the eighth lookup in the view model
 * factory.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.RecipesRepository
import org.kodein.type.TypeReference

private class RecipesCookbookRecipesViewModelFactoryTypeReference8 : TypeReference<RecipesRepository>()
