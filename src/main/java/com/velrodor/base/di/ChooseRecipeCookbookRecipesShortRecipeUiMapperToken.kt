@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.recipes.ShortRecipeUiMapper
import org.kodein.type.TypeReference

/**
 * Keeps ShortRecipeUiMapper as the type argument, for the ChooseRecipeCookbookRecipesViewModelProvider lookup.
 */
class ChooseRecipeCookbookRecipesShortRecipeUiMapperToken : TypeReference<ShortRecipeUiMapper>()
