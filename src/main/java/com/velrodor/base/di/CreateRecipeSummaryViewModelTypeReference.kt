/*
 * Subclasses TypeReference with CreateRecipeSummaryViewModel so Kodein can read this full type at
 * runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.create_meal.recipe.steps.summary.CreateRecipeSummaryViewModel
import org.kodein.type.TypeReference

class CreateRecipeSummaryViewModelTypeReference : TypeReference<CreateRecipeSummaryViewModel>()
