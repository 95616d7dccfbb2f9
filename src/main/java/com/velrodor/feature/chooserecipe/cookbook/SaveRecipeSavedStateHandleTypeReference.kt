/*
 * Supplies the SavedStateHandle argument token that SaveRecipeViewModelFactory builds from
 * superType.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.chooserecipe.cookbook

import androidx.lifecycle.SavedStateHandle

import org.kodein.type.TypeReference

class SaveRecipeSavedStateHandleTypeReference : TypeReference<SavedStateHandle>()
