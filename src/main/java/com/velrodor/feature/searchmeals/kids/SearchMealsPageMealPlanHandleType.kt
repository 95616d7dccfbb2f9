/*
 * Kodein TypeReference capturing SavedStateHandle; its superType is the input token in
 * ActivityMealPlanViewModelFactory.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.searchmeals.kids

import androidx.lifecycle.SavedStateHandle

import org.kodein.type.TypeReference

class SearchMealsPageMealPlanHandleType : TypeReference<SavedStateHandle>()
