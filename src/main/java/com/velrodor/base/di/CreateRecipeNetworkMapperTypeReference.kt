/*
 * Subclassing TypeReference keeps CreateRecipeNetworkMapper as a generic type argument that Kodein
 * can read at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.createrecipe.CreateRecipeNetworkMapper
import org.kodein.type.TypeReference

class CreateRecipeNetworkMapperTypeReference : TypeReference<CreateRecipeNetworkMapper>()
