/*
 * Captures the full ChooseRecipeViewModel type so ParentSavedStateFactory can build its Kodein
 * type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.chooserecipe.cookbook

import com.velrodor.feature.chooserecipe.parent.ChooseRecipeViewModel
import org.kodein.type.TypeReference

internal class ChooseRecipeViewModelTypeRef :
  TypeReference<ChooseRecipeViewModel>()
