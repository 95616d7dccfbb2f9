/*
 * Captures ShortRecipePagingSource as a TypeReference argument for the provider lookup in
 * RecipesRepositoryFactory.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.paging.ShortRecipePagingSource
import org.kodein.type.TypeReference

internal class ShortRecipePagingSourceType : TypeReference<ShortRecipePagingSource>()
