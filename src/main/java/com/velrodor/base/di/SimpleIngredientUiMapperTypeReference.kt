/*
 * Subclassing TypeReference keeps SimpleIngredientUiMapper as a type argument that Kodein reads at
 * runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.grocerylist.SimpleIngredientUiMapper
import org.kodein.type.TypeReference

class SimpleIngredientUiMapperTypeReference : TypeReference<SimpleIngredientUiMapper>()
