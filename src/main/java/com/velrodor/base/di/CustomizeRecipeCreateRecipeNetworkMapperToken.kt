/*
 * Captures CreateRecipeNetworkMapper as a runtime type for Kodein by making it the generic
 * argument of TypeReference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.createrecipe.CreateRecipeNetworkMapper

import org.kodein.type.TypeReference

class CustomizeRecipeCreateRecipeNetworkMapperToken : TypeReference<CreateRecipeNetworkMapper>()
