/*
 * Captures ChooseRecipeViewModel through TypeReference, and ParentViewModelFactory reads its
 * superType to name the result type of its DI factory.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.chooserecipe.recipe

import com.velrodor.feature.chooserecipe.parent.ChooseRecipeViewModel
import org.kodein.type.TypeReference

class ChooseRecipeViewModelTypeRef : TypeReference<ChooseRecipeViewModel>()
