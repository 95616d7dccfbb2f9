/*
 * Captures RecipesRepository as a runtime type token, matching the second dependency
 * ChooseRecipeRecipesViewModelFactory resolves.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.RecipesRepository
import org.kodein.type.TypeReference

class ChooseRecipeRecipesViewModelFactoryToken2 :
    TypeReference<RecipesRepository>()
