package com.velrodor.base.di

import com.velrodor.base.util.navigation.NavigationHelper
import org.kodein.type.TypeReference

/**
 * The subclass keeps NavigationHelper readable at runtime despite generic type erasure.
 */
class ChooseRecipeRecipesViewModelFactoryToken14 :
    TypeReference<NavigationHelper>()
