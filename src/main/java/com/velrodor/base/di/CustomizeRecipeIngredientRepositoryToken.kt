/*
 * Captures IngredientRepository in a separately named TypeReference subclass, the same type that
 * CustomizeFoodIngredientRepositoryToken captures.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.IngredientRepository

import org.kodein.type.TypeReference

class CustomizeRecipeIngredientRepositoryToken : TypeReference<IngredientRepository>()
