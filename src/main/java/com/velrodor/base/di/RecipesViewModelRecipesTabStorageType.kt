/*
 * Captures RecipesTabStorage as a TypeReference type argument, which superType reads back for
 * lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.RecipesTabStorage
import org.kodein.type.TypeReference

class RecipesViewModelRecipesTabStorageType : TypeReference<RecipesTabStorage>()
