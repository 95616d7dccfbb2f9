/*
 * Keeps SaveRecipeActivityViewModel as a generic supertype argument that
 * SaveRecipeViewModelFactory turns into a type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.chooserecipe.cookbook

import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel

import org.kodein.type.TypeReference

class SaveRecipeActivityViewModelTypeReference :
    TypeReference<SaveRecipeActivityViewModel>()
