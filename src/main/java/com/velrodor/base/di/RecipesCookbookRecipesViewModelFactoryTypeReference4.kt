/*
 * Captures SelectedPlanTypeStorage as a Kodein type token. Its number matches that type's position
 * among the factory's arguments.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import org.kodein.type.TypeReference

private class RecipesCookbookRecipesViewModelFactoryTypeReference4 : TypeReference<SelectedPlanTypeStorage>()
