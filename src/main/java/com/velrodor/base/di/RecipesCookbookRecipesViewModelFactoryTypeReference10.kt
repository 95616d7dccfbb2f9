/*
 * Holds MealPlanRepository as a Kodein type token, read at runtime from the generic superclass
 * argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.MealPlanRepository
import org.kodein.type.TypeReference

private class RecipesCookbookRecipesViewModelFactoryTypeReference10 : TypeReference<MealPlanRepository>()
