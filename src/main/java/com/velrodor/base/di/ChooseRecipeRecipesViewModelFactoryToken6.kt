/*
 * Captures UserRepository as a runtime type token, matching the sixth dependency
 * ChooseRecipeRecipesViewModelFactory resolves.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.UserRepository
import org.kodein.type.TypeReference

class ChooseRecipeRecipesViewModelFactoryToken6 :
    TypeReference<UserRepository>()
