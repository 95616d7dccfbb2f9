/*
 * Subclasses TypeReference with ScaleRecipeYieldViewModel so Kodein can read this full type at
 * runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.recipedetails.scalerecipeyield.ScaleRecipeYieldViewModel
import org.kodein.type.TypeReference

class ScaleRecipeYieldViewModelTypeReference : TypeReference<ScaleRecipeYieldViewModel>()
