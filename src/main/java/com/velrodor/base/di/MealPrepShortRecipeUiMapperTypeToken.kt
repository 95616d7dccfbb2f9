@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.recipes.ShortRecipeUiMapper

import org.kodein.type.TypeReference

/**
 * Type token (a subclass is needed so the generic type is not lost) for resolving a
 * [ShortRecipeUiMapper] instance in [MealPrepUiMapperFactory].
 */
class MealPrepShortRecipeUiMapperTypeToken : TypeReference<ShortRecipeUiMapper>()
