/*
 * Fixes IngredientNetworkMapper as TypeReference's type argument, so Kodein can read it at
 * runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.common.IngredientNetworkMapper
import org.kodein.type.TypeReference

class IngredientNetworkMapperTypeReference : TypeReference<IngredientNetworkMapper>()
