/*
 * Subclassing Kodein's TypeReference keeps RecipePageDelegateManager as a concrete runtime type so
 * it is not lost to erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.chooserecipe.recipe.RecipePageDelegateManager

import org.kodein.type.TypeReference

class RecipePageDelegateManagerTypeReference : TypeReference<RecipePageDelegateManager>()
