/*
 * Records NavigationHelper as a Kodein TypeReference, the second type the view model factory
 * resolves.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.util.navigation.NavigationHelper
import org.kodein.type.TypeReference

private class RecipesCookbookRecipesViewModelFactoryTypeReference2 : TypeReference<NavigationHelper>()
