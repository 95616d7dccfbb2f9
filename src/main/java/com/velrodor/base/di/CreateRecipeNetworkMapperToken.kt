/*
 * Pins CreateRecipeNetworkMapper as the generic supertype argument, so TypeReference can read that
 * type at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.createrecipe.CreateRecipeNetworkMapper
import org.kodein.type.TypeReference

class CreateRecipeNetworkMapperToken : TypeReference<CreateRecipeNetworkMapper>()
