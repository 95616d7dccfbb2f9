/*
 * Captures PromotionsRepository as a Kodein type. The file's suppressions let this private
 * subclass compile.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.PromotionsRepository
import org.kodein.type.TypeReference

private class RecipesCookbookRecipesViewModelFactoryTypeReference6 : TypeReference<PromotionsRepository>()
