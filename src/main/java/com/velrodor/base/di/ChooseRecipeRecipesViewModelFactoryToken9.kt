/*
 * Captures RecipePageDelegateManager as a runtime type token, matching the ninth dependency
 * ChooseRecipeRecipesViewModelFactory resolves.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.chooserecipe.recipe.RecipePageDelegateManager
import org.kodein.type.TypeReference

class ChooseRecipeRecipesViewModelFactoryToken9 :
    TypeReference<RecipePageDelegateManager>()
