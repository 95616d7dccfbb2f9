/*
 * Subclassing TypeReference keeps CreateMealPrepRequestMapper as a generic type argument that
 * Kodein reads at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.mealprep.CreateMealPrepRequestMapper
import org.kodein.type.TypeReference

class CreateMealPrepRequestMapperTypeReference : TypeReference<CreateMealPrepRequestMapper>()
