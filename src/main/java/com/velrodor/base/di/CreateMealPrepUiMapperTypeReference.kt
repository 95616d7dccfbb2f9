/*
 * Fixes CreateMealPrepUiMapper as TypeReference's type argument, so Kodein sees the full type at
 * runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.mealprep.CreateMealPrepUiMapper
import org.kodein.type.TypeReference

class CreateMealPrepUiMapperTypeReference : TypeReference<CreateMealPrepUiMapper>()
