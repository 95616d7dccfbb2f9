/*
 * Captures NavigationHelper as a runtime type token, matching the fourteenth dependency
 * ChooseRecipeRecipesViewModelFactory resolves.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.util.navigation.NavigationHelper
import org.kodein.type.TypeReference

class ChooseRecipeRecipesViewModelFactoryToken14 :
    TypeReference<NavigationHelper>()
