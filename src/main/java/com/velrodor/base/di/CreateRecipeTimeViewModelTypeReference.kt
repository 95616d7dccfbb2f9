/*
 * Subclasses TypeReference with CreateRecipeTimeViewModel so Kodein can read this full type at
 * runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.create_meal.recipe.steps.time.CreateRecipeTimeViewModel
import org.kodein.type.TypeReference

class CreateRecipeTimeViewModelTypeReference : TypeReference<CreateRecipeTimeViewModel>()
