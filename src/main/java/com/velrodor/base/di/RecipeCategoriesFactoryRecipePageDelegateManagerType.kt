package com.velrodor.base.di

import com.velrodor.feature.chooserecipe.recipe.RecipePageDelegateManager
import org.kodein.type.TypeReference

/**
 * Keeps RecipePageDelegateManager reachable through superType despite generic erasure.
 */
class RecipeCategoriesFactoryRecipePageDelegateManagerType : TypeReference<RecipePageDelegateManager>()
