@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.mealprep.MealPrepUiMapper

import org.kodein.type.TypeReference

/**
 * Type token (a subclass is needed so the generic type is not lost) for resolving a
 * [MealPrepUiMapper] instance in [MealPrepsUiMapperFactory].
 */
class MealPrepUiMapperTypeToken : TypeReference<MealPrepUiMapper>()
