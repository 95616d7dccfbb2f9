/*
 * Kodein type reference whose superType gives the full generic token for CreateRecipeViewModel,
 * used as the parent factory's lookup key.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.create_meal.recipe.steps.details

import com.velrodor.feature.create_meal.recipe.CreateRecipeViewModel

import org.kodein.type.TypeReference

class ParentViewModelType : TypeReference<CreateRecipeViewModel>()
