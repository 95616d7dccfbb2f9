/*
 * Records RecipesRepository as the TypeReference type argument for building a Kodein type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.RecipesRepository
import org.kodein.type.TypeReference

class ViewModelToken15_1 : TypeReference<RecipesRepository>()
