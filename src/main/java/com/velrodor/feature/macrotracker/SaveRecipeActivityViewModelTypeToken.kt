/*
 * Kodein type reference that captures SaveRecipeActivityViewModel; ActivityViewModelFactory reads
 * its superType to build the result token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.macrotracker

import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel

import org.kodein.type.TypeReference

internal class SaveRecipeActivityViewModelTypeToken : TypeReference<SaveRecipeActivityViewModel>()
