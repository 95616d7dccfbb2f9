/*
 * Captures the RecipeDetailsDelegateManager type for Kodein lookups through the generic superclass
 * argument of TypeReference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.recipedetails.parent.RecipeDetailsDelegateManager
import org.kodein.type.TypeReference

class RecipeDetailsDelegateManagerTypeReference :
    TypeReference<RecipeDetailsDelegateManager>()
