/*
 * Records IntentFactory as a Kodein TypeReference through the subclass's generic supertype
 * argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.util.IntentFactory
import org.kodein.type.TypeReference

private class RecipesCookbookRecipesViewModelFactoryTypeReference7 : TypeReference<IntentFactory>()
