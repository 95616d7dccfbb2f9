/*
 * Subclasses TypeReference so that superType gives the full CategoriesRepository type for
 * container lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.CategoriesRepository
import org.kodein.type.TypeReference

class RecipeCategoriesFactoryCategoriesRepositoryType : TypeReference<CategoriesRepository>()
