/*
 * Fixes RecipesRecipesViewModel as the TypeReference argument so Kodein can resolve it at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.recipes.recipes.RecipesRecipesViewModel
import org.kodein.type.TypeReference

class RecipesRecipesViewModelTypeReference : TypeReference<RecipesRecipesViewModel>()
