/*
 * Holds RecipeDetailsViewModel as a generic Type, which is read through superType for a Kodein
 * token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.recipedetails.parent

import org.kodein.type.TypeReference

class RecipeDetailsViewModelRef : TypeReference<RecipeDetailsViewModel>()
