@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.RecipesRepository
import org.kodein.type.TypeReference

/**
 * Keeps RecipesRepository as the type argument, for the ChooseRecipeCookbookRecipesViewModelProvider lookup.
 */
class ChooseRecipeCookbookRecipesRecipesRepositoryToken : TypeReference<RecipesRepository>()
