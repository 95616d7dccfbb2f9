/*
 * Kodein type reference whose superType gives the full generic token for
 * CreateRecipeDetailsViewModel.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.create_meal.recipe.steps.details

import org.kodein.type.TypeReference

class DetailsViewModelType : TypeReference<CreateRecipeDetailsViewModel>()
