/*
 * Subclassing TypeReference keeps ShortRecipeUiMapper as a type argument that Kodein reads at
 * runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.recipes.ShortRecipeUiMapper
import org.kodein.type.TypeReference

class ShortRecipeUiMapperTypeReference : TypeReference<ShortRecipeUiMapper>()
