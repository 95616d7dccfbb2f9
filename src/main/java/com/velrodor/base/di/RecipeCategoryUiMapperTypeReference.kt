/*
 * Fixes RecipeCategoryUiMapper as TypeReference's type argument, so Kodein can read it at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.recipecategory.RecipeCategoryUiMapper
import org.kodein.type.TypeReference

class RecipeCategoryUiMapperTypeReference : TypeReference<RecipeCategoryUiMapper>()
