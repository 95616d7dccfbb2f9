/*
 * Captures the SavedStateHandle type for CookbookRecipesSavedStateFactory's argument token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.chooserecipe.cookbook

import androidx.lifecycle.SavedStateHandle
import org.kodein.type.TypeReference

internal class CookbookRecipesSavedStateHandleTypeRef :
  TypeReference<SavedStateHandle>()
