/*
 * Holds ShortRecipeUiMapper as a Kodein TypeReference, with the superclass type argument carrying
 * it at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.recipes.ShortRecipeUiMapper
import org.kodein.type.TypeReference

private class RecipesCookbookRecipesViewModelFactoryTypeReference9 : TypeReference<ShortRecipeUiMapper>()
