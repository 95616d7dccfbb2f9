/*
 * Captures UserDataStorage as a Kodein TypeReference, with its type kept at runtime by the generic
 * superclass.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.UserDataStorage
import org.kodein.type.TypeReference

private class RecipesCookbookRecipesViewModelFactoryTypeReference1 : TypeReference<UserDataStorage>()
