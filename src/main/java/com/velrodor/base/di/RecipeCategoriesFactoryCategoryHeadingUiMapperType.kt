/*
 * Captures CategoryHeadingUiMapper as a TypeReference type argument, so superType exposes it at
 * runtime for lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.recipecategory.CategoryHeadingUiMapper
import org.kodein.type.TypeReference

class RecipeCategoriesFactoryCategoryHeadingUiMapperType : TypeReference<CategoryHeadingUiMapper>()
