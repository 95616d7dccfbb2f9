/*
 * Builds a FoodRepository from a DirectDI container. It resolves Gson, DeprecatedApiHelper and
 * SecureRestService in constructor order. Each type comes from a TypeReference subclass whose
 * superType becomes a Kodein type token paired with the raw class.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.base.di

import com.google.gson.Gson
import com.velrodor.base.datasource.network.service.SecureRestService
import com.velrodor.base.datasource.repository.FoodRepository
import com.velrodor.feature.main.helper.DeprecatedApiHelper
import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object FoodRepositoryFactory : (DirectDI) -> FoodRepository {
  override fun invoke(bindSingleton: DirectDI): FoodRepository = with(bindSingleton) {
    // Each lookup passes a null tag, so only untagged bindings match; the unchecked casts hold
    // because each TypeReference argument equals the class beside it.
    FoodRepository(
        Instance(GenericJVMTypeTokenDelegate(typeToken(FoodGsonType().superType) as JVMTypeToken<Gson>, Gson::class.java), null),
        Instance(GenericJVMTypeTokenDelegate(typeToken(FoodHelperType().superType) as JVMTypeToken<DeprecatedApiHelper>, DeprecatedApiHelper::class.java), null),
        Instance(GenericJVMTypeTokenDelegate(typeToken(FoodServiceType().superType) as JVMTypeToken<SecureRestService>, SecureRestService::class.java), null))
  }
}
