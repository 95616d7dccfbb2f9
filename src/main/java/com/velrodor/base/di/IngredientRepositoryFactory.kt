/*
 * Builds an IngredientRepository from a DirectDI container by resolving Gson, DeprecatedApiHelper
 * and SecureRestService in constructor order. Each dependency's type token comes from a
 * TypeReference subclass whose superType is wrapped with its raw class.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.base.di

import com.google.gson.Gson
import com.velrodor.base.datasource.network.service.SecureRestService
import com.velrodor.base.datasource.repository.IngredientRepository
import com.velrodor.feature.main.helper.DeprecatedApiHelper
import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object IngredientRepositoryFactory : (DirectDI) -> IngredientRepository {
  override fun invoke(bindSingleton: DirectDI): IngredientRepository = with(bindSingleton) {
    // Every lookup uses a null tag, so only untagged bindings match, and a missing binding throws
    // here rather than later.
    IngredientRepository(
        Instance(GenericJVMTypeTokenDelegate(typeToken(IngredientGsonType().superType) as JVMTypeToken<Gson>, Gson::class.java), null),
        Instance(GenericJVMTypeTokenDelegate(typeToken(IngredientHelperType().superType) as JVMTypeToken<DeprecatedApiHelper>, DeprecatedApiHelper::class.java), null),
        Instance(GenericJVMTypeTokenDelegate(typeToken(IngredientServiceType().superType) as JVMTypeToken<SecureRestService>, SecureRestService::class.java), null))
  }
}
