/*
 * Fixes RecipeNoteViewModel as the TypeReference argument so Kodein can resolve it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.recipenote.RecipeNoteViewModel
import org.kodein.type.TypeReference

class RecipeNoteViewModelTypeReference : TypeReference<RecipeNoteViewModel>()
