/*
 * Wraps SaveRecipeStatusPublisher in a Kodein TypeReference so its generic type is readable at
 * runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.main.viewmodel.SaveRecipeStatusPublisher
import org.kodein.type.TypeReference

private class RecipesCookbookRecipesViewModelFactoryTypeReference5 :
    TypeReference<SaveRecipeStatusPublisher>()
