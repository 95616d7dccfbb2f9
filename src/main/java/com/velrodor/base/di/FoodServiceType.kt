/*
 * Captures SecureRestService as a TypeReference argument for FoodRepositoryFactory's service
 * lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.network.service.SecureRestService
import org.kodein.type.TypeReference

internal class FoodServiceType : TypeReference<SecureRestService>()
