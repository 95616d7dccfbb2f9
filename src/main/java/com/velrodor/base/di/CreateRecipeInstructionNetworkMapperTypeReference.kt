/*
 * Subclassing TypeReference keeps CreateRecipeInstructionNetworkMapper as a generic type argument
 * that Kodein can read at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.createrecipe.CreateRecipeInstructionNetworkMapper
import org.kodein.type.TypeReference

class CreateRecipeInstructionNetworkMapperTypeReference : TypeReference<CreateRecipeInstructionNetworkMapper>()
