/*
 * Records IngredientRepository as the superclass type argument, letting TypeReference read it at
 * runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.IngredientRepository
import org.kodein.type.TypeReference

class CustomizeFoodViewModelToken3 : TypeReference<IngredientRepository>()
