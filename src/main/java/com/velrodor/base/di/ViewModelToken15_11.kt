/*
 * Captures ShortRecipeUiMapper in the superclass signature, where a Kodein type token can read it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.recipes.ShortRecipeUiMapper
import org.kodein.type.TypeReference

class ViewModelToken15_11 : TypeReference<ShortRecipeUiMapper>()
