/*
 * Captures PromotionsRepository as a runtime type token, matching the eighth dependency
 * ChooseRecipeRecipesViewModelFactory resolves.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.PromotionsRepository
import org.kodein.type.TypeReference

class ChooseRecipeRecipesViewModelFactoryToken8 :
    TypeReference<PromotionsRepository>()
