/*
 * Subclassing TypeReference captures FavouritesRepository as a generic type that Kodein can read
 * at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.FavouritesRepository
import org.kodein.type.TypeReference

class FavoritesViewModelFactoryFavouritesRepositoryTypeRef : TypeReference<FavouritesRepository>()
