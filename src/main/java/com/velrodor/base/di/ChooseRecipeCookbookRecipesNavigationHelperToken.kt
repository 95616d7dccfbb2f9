@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.util.navigation.NavigationHelper
import org.kodein.type.TypeReference

/**
 * Keeps NavigationHelper as the type argument, for the ChooseRecipeCookbookRecipesViewModelProvider lookup.
 */
class ChooseRecipeCookbookRecipesNavigationHelperToken : TypeReference<NavigationHelper>()
