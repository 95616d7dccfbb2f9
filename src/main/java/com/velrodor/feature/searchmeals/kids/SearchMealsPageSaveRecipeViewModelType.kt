/*
 * Kodein TypeReference capturing SaveRecipeActivityViewModel; ActivitySaveRecipeViewModelFactory
 * uses its superType as the output token of its lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.searchmeals.kids

import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel

import org.kodein.type.TypeReference

class SearchMealsPageSaveRecipeViewModelType :
    TypeReference<SaveRecipeActivityViewModel>()
