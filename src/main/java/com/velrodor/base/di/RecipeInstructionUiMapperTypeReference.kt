/*
 * Fixes RecipeInstructionUiMapper as TypeReference's type argument, so Kodein can read the full
 * type at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.recipedetails.RecipeInstructionUiMapper
import org.kodein.type.TypeReference

class RecipeInstructionUiMapperTypeReference : TypeReference<RecipeInstructionUiMapper>()
