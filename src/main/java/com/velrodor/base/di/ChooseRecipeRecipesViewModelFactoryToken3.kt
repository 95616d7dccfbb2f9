/*
 * Captures CategoriesRepository as a runtime type token, matching the third dependency
 * ChooseRecipeRecipesViewModelFactory resolves.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.CategoriesRepository
import org.kodein.type.TypeReference

class ChooseRecipeRecipesViewModelFactoryToken3 :
    TypeReference<CategoriesRepository>()
