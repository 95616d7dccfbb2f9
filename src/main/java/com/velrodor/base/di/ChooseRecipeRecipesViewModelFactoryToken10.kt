/*
 * Captures SaveRecipeStatusPublisher as a runtime type token, matching the tenth dependency
 * ChooseRecipeRecipesViewModelFactory resolves.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.main.viewmodel.SaveRecipeStatusPublisher
import org.kodein.type.TypeReference

class ChooseRecipeRecipesViewModelFactoryToken10 :
    TypeReference<SaveRecipeStatusPublisher>()
