@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.PromotionsRepository
import org.kodein.type.TypeReference

/**
 * Keeps PromotionsRepository as the type argument, for the ChooseRecipeCookbookRecipesViewModelProvider lookup.
 */
class ChooseRecipeCookbookRecipesPromotionsRepositoryToken : TypeReference<PromotionsRepository>()
