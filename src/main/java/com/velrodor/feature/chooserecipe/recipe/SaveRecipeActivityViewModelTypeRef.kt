/*
 * Captures SaveRecipeActivityViewModel through TypeReference, and
 * SaveRecipeActivityViewModelFactory reads it as the result type of its DI factory.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.chooserecipe.recipe

import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import org.kodein.type.TypeReference

class SaveRecipeActivityViewModelTypeRef : TypeReference<SaveRecipeActivityViewModel>()
