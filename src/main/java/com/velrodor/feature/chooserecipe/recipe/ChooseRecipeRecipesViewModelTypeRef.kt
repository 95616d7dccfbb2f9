/*
 * Captures ChooseRecipeRecipesViewModel through TypeReference, and ViewModelFactory uses it as the
 * result type of its DI factory.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.chooserecipe.recipe

import org.kodein.type.TypeReference

class ChooseRecipeRecipesViewModelTypeRef : TypeReference<ChooseRecipeRecipesViewModel>()
