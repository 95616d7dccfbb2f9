/*
 * Builds a RecipesRepository from a DirectDI container. Three dependencies are fetched as single
 * instances when the factory runs. The paging source is passed as a Kodein provider function
 * instead. Each type token comes from a TypeReference subclass's superType, paired with its raw
 * class.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.base.di

import com.google.gson.Gson
import com.velrodor.base.datasource.network.service.SecureRestService
import com.velrodor.base.datasource.paging.ShortRecipePagingSource
import com.velrodor.base.datasource.repository.RecipesRepository
import com.velrodor.feature.main.helper.DeprecatedApiHelper
import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object RecipesRepositoryFactory : (DirectDI) -> RecipesRepository {
  /**
   * Provider resolves the ShortRecipePagingSource binding at each call of the returned function,
   * so the repository can obtain a paging source whenever it needs one. Whether each call yields a
   * fresh object depends on how that type is bound.
   */
  override fun invoke(bindSingleton: DirectDI): RecipesRepository = with(bindSingleton) {
    // Order must match the constructor: Gson, DeprecatedApiHelper, SecureRestService,
    // ShortRecipePagingSource provider. Each lookup passes a null tag, so only untagged bindings
    // match; a missing one throws during construction.
    RecipesRepository(
        Instance(GenericJVMTypeTokenDelegate(typeToken(RecipesGsonType().superType) as JVMTypeToken<Gson>, Gson::class.java), null),
        Instance(GenericJVMTypeTokenDelegate(typeToken(RecipesHelperType().superType) as JVMTypeToken<DeprecatedApiHelper>, DeprecatedApiHelper::class.java), null),
        Instance(GenericJVMTypeTokenDelegate(typeToken(RecipesServiceType().superType) as JVMTypeToken<SecureRestService>, SecureRestService::class.java), null),
        Provider(GenericJVMTypeTokenDelegate(typeToken(ShortRecipePagingSourceType().superType) as JVMTypeToken<ShortRecipePagingSource>, ShortRecipePagingSource::class.java), null))
  }
}
