/*
 * Builds a GroceryListRepository from a DirectDI container. It resolves four dependencies in
 * constructor order: Gson, DeprecatedApiHelper, SecureRestService and SecureStandardRestService.
 * Each type token is built from a TypeReference subclass's superType, so the full type reaches
 * Kodein.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.base.di

import com.google.gson.Gson
import com.velrodor.base.datasource.network.service.SecureRestService
import com.velrodor.base.datasource.network.service.SecureStandardRestService
import com.velrodor.base.datasource.repository.GroceryListRepository
import com.velrodor.feature.main.helper.DeprecatedApiHelper
import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object GroceryListRepositoryFactory : (DirectDI) -> GroceryListRepository {
  override fun invoke(bindSingleton: DirectDI): GroceryListRepository = with(bindSingleton) {
    // Arguments are positional, so reordering them breaks the constructor match. Both services
    // need their own untagged bindings because each lookup passes a null tag. A missing binding
    // throws when this factory runs.
    GroceryListRepository(
        Instance(GenericJVMTypeTokenDelegate(typeToken(GroceryGsonType().superType) as JVMTypeToken<Gson>, Gson::class.java), null),
        Instance(GenericJVMTypeTokenDelegate(typeToken(GroceryHelperType().superType) as JVMTypeToken<DeprecatedApiHelper>, DeprecatedApiHelper::class.java), null),
        Instance(GenericJVMTypeTokenDelegate(typeToken(GroceryServiceType().superType) as JVMTypeToken<SecureRestService>, SecureRestService::class.java), null),
        Instance(GenericJVMTypeTokenDelegate(typeToken(GroceryStandardServiceType().superType) as JVMTypeToken<SecureStandardRestService>, SecureStandardRestService::class.java), null))
  }
}
